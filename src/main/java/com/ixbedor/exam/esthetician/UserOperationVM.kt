/*
 * Handles user authorization and profile loading. Each suspend method calls UserRepository, stores
 * what it gets in PreferencesManager, and reports the outcome with sendEvent. execLogin calls
 * login or syncUserLogin depending on isDiffUserTokens. execUserShow stores the exam mode and
 * emits the course id.
 */
package com.ixbedor.exam.esthetician

import com.weltarel.examiner.core.ui.AbsViewModel
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.network.model.users.UserInfoRequest
import com.ixbedor.exam.esthetician.network.model.users.UserTokenRequest
import com.ixbedor.exam.esthetician.repository.UserRepository

open class UserOperationVM : AbsViewModel() {

    // =========================================
    //              GLOBAL EVENTS
    // =========================================

    /**
     * Authorization completed.
     */
    class ExecutedAuth : UIEvent()

    /**
     * User information loaded; carries the user's course id, if any.
     */
    class ExecuteUserDataShow(val courseId: Int?) : UIEvent()

    suspend fun execCreateUser() {
        val result = UserRepository.createUserToken()

        if (result is UIEvent.Result) {
            // The cast throws if a Result carries anything other than UserTokenRequest.Response.
            result.result.let { it as UserTokenRequest.Response }.also {
                PreferencesManager.userToken = it.userToken
            }
        }

        /**
         * Sent on every outcome, so observers see failures as well as success.
         */
        sendEvent(result)
    }

    suspend fun execLogin(block: (() -> Unit)? = null) {
        // analyticalUserId must be non-null here, because the `!!` on either branch throws
        // otherwise.
        val result = when (!PreferencesManager.isDiffUserTokens) {
            true -> UserRepository.login(PreferencesManager.analyticalUserId!!)
            else -> UserRepository.syncUserLogin(PreferencesManager.analyticalUserId!!)
        }

        when (result) {
            // A null result sends no event, but block still runs.
            null -> Unit
            is UIEvent.Result, is UIEvent.Empty -> {
                // An Empty result also counts as success, and the stored token becomes
                // analyticalUserId.
                PreferencesManager.userToken = PreferencesManager.analyticalUserId!!
                sendEvent(ExecutedAuth())
            }
            else -> sendEvent(result)
        }

        block?.invoke()
    }


    suspend fun execUserShow() {
        val result = UserRepository.showUserInfo()

        if (result is UIEvent.Result) {
            result.result.let { response ->
                if (response is UserInfoRequest.Response) {
                    PreferencesManager.setRegistrationState(
                        key = PreferencesManager.ProfileMetaModel.STEP.EXAM_MODE,
                        value = response.mode
                    )

                    // notify
                    sendEvent(ExecuteUserDataShow(response.meta?.id))
                }
            }
        } else {
            sendEvent(result)
        }
    }
}
