/*
 * Shapes for a references reply: a Response holding a nullable list of Reference entries.
 */
package com.ixbedor.exam.esthetician.network.model.courses

object References {

    data class Response(
        val references: List<Reference>?
    )

    data class Reference(
        val title: String,
        val details: String,
        val link: String
    )
}
