/*
 * Builds anonymous user ids: a random UUID is hashed with SHA-256, hex encoded, shuffled and cut
 * to 64 characters behind an anon_id_ prefix.
 */
package com.quavitor.analytics.core

import java.security.MessageDigest
import java.util.UUID

internal object ClientHelper {

    fun generateAnonUserId(): String {
        return "anon_id_${createRandomToken()}"
    }

    private fun createRandomToken(): String {
        val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
        digest.update(UUID.randomUUID().toString().toByteArray())

        val mixShaByte = digest.digest().toHexString() + digest.digest().toHexString()
        // Negative bytes print with a minus sign in toHexString, so the signs are dropped here.
        val mixShaString = mixShaByte.replace("-", "")
        val mixShaList = mixShaString.toCharArray()
        mixShaList.shuffle()
        return mixShaList.joinToString("", limit = 64, truncated = "")
    }
}
