/*
 * Holds the JSON models for the exam tests feature, which Gson fills by mapping snake_case keys
 * onto properties through SerializedName, with AnswerRequest as the body sent back for a chosen
 * answer. Question, Answer, QuestionsResponse, TestCard and AvailableTestsResponse implement
 * Parcelable by hand. Each list is written as a count followed by its children's fields, and each
 * Parcel constructor reads the same fields back in exactly the same order. TestCard is also a Room
 * entity in TestCardDao's table. Question and Answer carry per-session client state alongside the
 * server data.
 */
package com.ixbedor.exam.esthetician.network.model.tests

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixbedor.exam.esthetician.core.database.dao.TestCardDao
import com.google.gson.annotations.SerializedName

object TestsRequest {
    /**
     * Result summary for a finished test: own and community scores and times, the pass threshold,
     * the pass flag, and an integer correctness value per question in questions.
     */
    data class Stats(
        @SerializedName("correct_number")
        val correct: Int,
        @SerializedName("incorrect_number")
        val incorrect: Int,
        @SerializedName("user_time")
        val userTime: String,
        @SerializedName("user_score")
        val userScore: String,
        @SerializedName("pass_threshold")
        val passThreshold: Int,
        @SerializedName("passed")
        val isPassed: Boolean,
        @SerializedName("community_time")
        val communityTime: String,
        @SerializedName("community_score")
        val communityScore: Int,
        val questions: List<StatsQuestion>
    )

    data class StatsQuestion(
        val question: String,
        val correct: Int
    )

    /**
     * Parcel layout is id, image, video, question, questionHtml, reference, multiple, answer
     * count, each Answer, explanation, explanationHtml, explanationMedia, hint, answered; the
     * constructor and writeToParcel must keep this order.
     */
    data class Question(
        val id: Int,
        val image: String?,
        val video: String?,
        val question: String?,
        @SerializedName("question_html")
        val questionHtml: String?,
        val reference: String?,
        val multiple: Boolean,
        val answers: List<Answer>,
        val explanation: String?,
        @SerializedName("explanation_html")
        val explanationHtml: String?,
        @SerializedName("explanation_media")
        val explanationMedia: List<String>,
        val hint: String?,
        val answered: Boolean
    ) : Parcelable {
        /**
         * True if the user selected any answer in this session or the server already marked the
         * question answered.
         */
        val isSessionAnswered: Boolean
            get() = answers.any { it.isSessionSelected } || answered
        /**
         * Declared in the body, so it is not part of equals, hashCode or copy, and it is not
         * written to the parcel, so a restored Question starts with false.
         */
        var userAnsweredQuestion = false

        /**
         * Recomputed on each access; answers flagged false, true, true give a list of the last
         * two.
         */
        val selectedAnswers: List<Answer>
            get() = answers.filter { it.isSessionSelected }

        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            mutableListOf<Answer>().apply {
                // The range bound is read once before the loop, so the count is consumed first; a
                // count of 3 then calls Answer.CREATOR three times, each reading its six fields in
                // turn, and a count of 0 gives an empty list.
                for (i in 0 until parcel.readInt()) add(Answer.CREATOR.createFromParcel(parcel))
            },
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()!!,
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(image)
            parcel.writeString(video)
            parcel.writeString(question)
            parcel.writeString(questionHtml)
            parcel.writeString(reference)
            // Booleans go out as 1 or 0, and the reader treats any non-zero int as true.
            parcel.writeInt(if (multiple) 1 else 0)
            // The count must come before the children, because the constructor reads it to know
            // how many Answers follow.
            parcel.writeInt(answers.size)
            for (answer in answers) answer.writeToParcel(parcel, flags)
            parcel.writeString(explanation)
            parcel.writeString(explanationHtml)
            // explanationMedia is non-nullable, so a list is always written here and
            // createStringArrayList in the constructor gets one back.
            parcel.writeStringList(explanationMedia)
            parcel.writeString(hint)
            parcel.writeInt(if (answered) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR, the name the Parcelable contract requires;
         * QuestionsResponse also calls it directly to read nested Questions.
         */
        companion object CREATOR : Parcelable.Creator<Question> {
            override fun createFromParcel(parcel: Parcel): Question {
                return Question(parcel)
            }

            override fun newArray(size: Int): Array<Question?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * isSessionSelected is mutable client state; as a constructor property it is parceled and
     * takes part in equals and hashCode, so toggling it changes equality.
     */
    data class Answer(
        val id: Int,
        val answer: String,
        @SerializedName("answer_html")
        val answerHtml: String?,
        val image: String?,
        val correct: Boolean,
        var isSessionSelected: Boolean = false
    ) : Parcelable {
        /**
         * answer is non-nullable, so its readString result is asserted with !! and throws if the
         * parcel holds null at that position.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(answer)
            parcel.writeString(answerHtml)
            parcel.writeString(image)
            parcel.writeInt(if (correct) 1 else 0)
            parcel.writeInt(if (isSessionSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer {
                return Answer(parcel)
            }

            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class StatsResponse(
        val stats: Stats
    )

    /**
     * The server's reply to a submitted answer; end_of_test reports whether the test has ended.
     */
    data class QuestAnswerResponse(
        @SerializedName("end_of_test")
        val isTestFinished: Boolean
    )

    /**
     * Sent for one question of a running test; answers holds Answer ids, and userTestId comes from
     * QuestionsResponse.
     */
    data class AnswerRequest(
        @SerializedName("user_test_id")
        val userTestId: Int,
        @SerializedName("question_id")
        val questionId: Int,
        @SerializedName("answer_ids")
        val answers: List<Int>
    )

    data class QuestionsResponse(
        val paid: Boolean,
        @SerializedName("user_test_id")
        val userTestId: Int,
        @SerializedName("time_left")
        val timeLeft: Int,
        val questions: List<Question>
    ) : Parcelable {
        /**
         * Reads paid, userTestId, timeLeft, then a question count and that many Questions, each of
         * which reads its own nested Answers.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            mutableListOf<Question>().apply {
                for (i in 0 until parcel.readInt()) add(Question.CREATOR.createFromParcel(parcel))
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (paid) 1 else 0)
            parcel.writeInt(userTestId)
            parcel.writeInt(timeLeft)
            parcel.writeInt(questions.size)
            for (question in questions) question.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<QuestionsResponse> {
            override fun createFromParcel(parcel: Parcel): QuestionsResponse {
                return QuestionsResponse(parcel)
            }

            override fun newArray(size: Int): Array<QuestionsResponse?> {
                return arrayOfNulls(size)
            }
        }


    }

    /**
     * Serves as the Room row keyed by id, the Gson target and a Parcelable; SerializedName only
     * affects Gson, so Room's column names follow the property names.
     */
    @Entity(tableName = TestCardDao.TABLE)
    data class TestCard(
        @PrimaryKey
        val id: Int,
        val index: Int,
        val name: String?,
        val paid: Boolean,
        val count: Int,
        @SerializedName("correct_progress")
        val correctProgress: Int,
        @SerializedName("incorrect_progress")
        val incorrectProgress: Int
    ) : Parcelable {
        /**
         * Field order here must match writeToParcel: id, index, name, paid, count,
         * correctProgress, incorrectProgress.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(index)
            parcel.writeString(name)
            parcel.writeInt(if (paid) 1 else 0)
            parcel.writeInt(count)
            parcel.writeInt(correctProgress)
            parcel.writeInt(incorrectProgress)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TestCard> {
            override fun createFromParcel(parcel: Parcel): TestCard {
                return TestCard(parcel)
            }

            override fun newArray(size: Int): Array<TestCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Wraps the test listing; the parcel holds the card count followed by each TestCard's seven
     * fields.
     */
    data class AvailableTestsResponse(
        val tests: List<TestCard>
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            mutableListOf<TestCard>().apply {
                // The count is read first, so a count of 2 consumes exactly two TestCards and
                // nothing written after them.
                for (i in 0 until parcel.readInt()) add(TestCard.CREATOR.createFromParcel(parcel))
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(tests.size)
            for (test in tests) test.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AvailableTestsResponse> {
            override fun createFromParcel(parcel: Parcel): AvailableTestsResponse {
                return AvailableTestsResponse(parcel)
            }

            override fun newArray(size: Int): Array<AvailableTestsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
