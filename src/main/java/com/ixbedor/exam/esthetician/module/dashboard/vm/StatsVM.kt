/*
 * Relays full statistics from StatsRepository to observers. Collection starts when the view model
 * is created and runs in viewModelScope, so it stops when the view model is cleared.
 */
package com.ixbedor.exam.esthetician.module.dashboard.vm

import androidx.lifecycle.viewModelScope
import com.weltarel.examiner.core.ui.AbsViewModel
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.repository.StatsRepository
import kotlinx.coroutines.launch

class StatsVM : AbsViewModel() {

    init {
        viewModelScope.launch {
            StatsRepository.observeFullStats().collect {
                // Null emissions are skipped; each non-null value is sent wrapped in
                // UIEvent.Result.
                if (it != null) {
                    sendEvent(UIEvent.Result(it))
                }
            }
        }
    }
}
