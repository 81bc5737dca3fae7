/*
 * Holds the latest UIEvent in a StateFlow for screens to collect, starting with a Nullable
 * placeholder.
 */
package com.weltarel.examiner.core.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class AbsViewModel : ViewModel() {

	private val _events: MutableStateFlow<UIEvent> = MutableStateFlow(UIEvent.Nullable())

	val events: StateFlow<UIEvent>
		get() = _events

	fun sendEvent(event: UIEvent) {
		// Setting the same instance again emits nothing.
		_events.value = event
	}
}
