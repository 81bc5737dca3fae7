/*
 * Shapes for two flashcard replies: Response lists Flashcard sets, and ResponseDetail lists Detail
 * cards.
 */
package com.ixbedor.exam.esthetician.network.model.flashcards

import com.google.gson.annotations.SerializedName

object Flashcards {

    data class Response(
        @SerializedName("flashcard_sets")
        val items: List<Flashcard>
    )

    data class ResponseDetail(
        @SerializedName("flashcards")
        val items: List<Detail>
    )

    data class Flashcard(
        val id: Int,
        val name: String,
        val paid: Int,
        val img: String?,
        val count: Int,
        val progress: Int,
    )

    data class Detail(
        val id: Int,
        val image: String?,
        val video: String?,
        val front: String,
        val back: String,
        val knew: Boolean,
    )
}
