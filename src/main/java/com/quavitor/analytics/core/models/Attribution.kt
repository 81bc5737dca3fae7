/*
 * Sealed attribution variants: ad data with a required channel and optional campaign fields, or an
 * optional client notification.
 */
package com.quavitor.analytics.core.models

sealed class Attribution {

    data class Ads(
        val channel: String,
        val campaign: String? = null,
        val adgroup: String? = null,
        val keyword: String? = null,
    ) : Attribution()

    data class Client(
        val notification: String? = null,
    ) : Attribution()
}
