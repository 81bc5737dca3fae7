/*
 * Sends a profile change to the server through UserRepository and turns the outcome into one UI
 * event. A saved profile becomes ExamModeFragment's select-mode event; anything else is forwarded
 * unchanged.
 */
package com.ixbedor.exam.esthetician

import com.weltarel.examiner.core.ui.AbsViewModel
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.module.register.ExamModeFragment
import com.ixbedor.exam.esthetician.network.model.users.UserSyncRequest
import com.ixbedor.exam.esthetician.repository.UserRepository

/**
 * Profile changes made after registration, such as the exam mode changed from settings.
 */
open class GeneralViewModel : AbsViewModel() {

    /**
     * Suspends until the repository answers, so it must be called from a coroutine; each call that
     * completes sends exactly one event.
     */
    suspend fun execSaveProfileData(data: UserSyncRequest.ProfileData) {
        val result = UserRepository.syncProfileData(data)

        when (result) {
            // The server answers a saved profile with or without data; both count as saved.
            is UIEvent.Result, is UIEvent.Empty -> sendEvent(ExamModeFragment.UISettingSelectMode())
            // Network, timeout and request errors go to the screen as they are.
            else -> sendEvent(result)
        }
    }
}
