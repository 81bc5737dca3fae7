/*
 * Answer carries a mutable sessionSelected flag, so changes made on one screen reach the same
 * Answer objects that isSessionAnswered and selectedAnswers read. Data-class equality and hashCode
 * include that flag, so selecting an answer changes both.
 */
package com.weltarel.examiner.model.exam

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The examiner's own question, mirroring the fields of the app's network question. Parcelable, so
 * a question screen can take it through its arguments.
 */
@Parcelize
data class Question(
    val id: Int,
    val image: String?,
    val question: String?,
    val questionHtml: String?,
    val multiple: Boolean,
    val answers: List<Answer>,
    val explanation: String?,
    val answered: Boolean
) : Parcelable {
    /**
     * Set once the user has confirmed an answer in this session. Not parceled.
     */
    @IgnoredOnParcel
    var userAnsweredQuestion = false

    /**
     * True when an answer is selected in this session or the server already marked the question
     * answered.
     */
    val isSessionAnswered: Boolean
        get() = answers.any { it.sessionSelected } || answered

    /**
     * Keeps the order of answers, and is empty when nothing is selected, even if answered is true.
     */
    val selectedAnswers: List<Answer>
        get() = answers.filter { it.sessionSelected }
}

/**
 * sessionSelected is a constructor property, so unlike userAnsweredQuestion it goes into the
 * parcel.
 */
@Parcelize
data class Answer(
    val id: Int,
    val answer: String,
    val image: String?,
    val correct: Boolean,
    var sessionSelected: Boolean = false
) : Parcelable
