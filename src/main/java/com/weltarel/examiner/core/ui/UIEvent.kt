/*
 * Events a view model emits; the subclasses keep identity equality, so each new instance counts as
 * a change.
 */
package com.weltarel.examiner.core.ui

open class UIEvent {

	class Result(val result: Any) : UIEvent()
	class RequestError(val code: Int?, val msg: String?) : UIEvent()
	class NetworkUnavailable : UIEvent()
	class UnregisterError : UIEvent()
	class Empty : UIEvent()
	class Timeout : UIEvent()
	class Custom(val data: Any): UIEvent()
	class Nullable : UIEvent()
}
