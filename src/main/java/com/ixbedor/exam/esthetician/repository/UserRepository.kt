/*
 * Exposes suspend calls for the user endpoints. Each one runs an api.USER request through
 * NetworkWorker.execute, passes the result to parseResponse, and wraps the whole in
 * prepareRequest, so callers get a UIEvent rather than raw response data.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.core.BaseRepository
import com.ixbedor.exam.esthetician.network.model.users.UserSyncRequest

/**
 * Declared as an object, so there is one instance, and it keeps no fields of its own between
 * calls.
 */
object UserRepository : BaseRepository() {

    //  Network logic
    suspend fun createUserToken(): UIEvent = prepareRequest {
        parseResponse(
            NetworkWorker.execute { api.USER.createUser() }
        )
    }

    suspend fun showUserInfo(): UIEvent = prepareRequest {
        parseResponse(
            NetworkWorker.execute {
                api.USER.getUserInfo()
            }
        )
    }

    suspend fun syncUserLogin(newToken: String): UIEvent = prepareRequest {
        parseResponse(
            NetworkWorker.execute {
                // The new token is wrapped in the UserSyncRequest.Token variant to form the
                // request body.
                api.USER.sync(body = UserSyncRequest.Token(token = newToken))
            }
        )
    }

    suspend fun login(analyticalUserId: String): UIEvent = prepareRequest {
        parseResponse(
            NetworkWorker.execute { api.USER.login(analyticalUserId = analyticalUserId) }
        )
    }

    suspend fun syncProfileData(data: UserSyncRequest.ProfileData): UIEvent = prepareRequest {
        // The profile data is passed to api.USER.set unchanged.
        parseResponse(
            NetworkWorker.execute { api.USER.set(data) }
        )
    }
}
