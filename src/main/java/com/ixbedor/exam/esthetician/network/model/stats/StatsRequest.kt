/*
 * Holds the statistics response models that Gson fills from JSON; FullResponse is also stored by
 * Room in the FullStatsDao table and passed as a Parcel. FullResponse's Parcel form is the eight
 * StatsFullMain ints, then the number of StatsRestItem entries, then each item's five values
 * inline. Each constructor reads in exactly the order its writeToParcel writes. FullResponse
 * relies on both nested creators consuming precisely their own fields, so any reordering or added
 * field must change both sides together.
 */
package com.ixbedor.exam.esthetician.network.model.stats

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixbedor.exam.esthetician.core.database.dao.FullStatsDao

import com.google.gson.annotations.SerializedName

object StatsRequest {

    /**
     * Plain Gson model with no Room table or Parcel form, unlike the other classes here.
     */
    data class BriefResponse(
        val streak: Int,
        val calendar: List<Boolean>
    )

    @Entity(tableName = FullStatsDao.TABLE)
    data class FullResponse(
        @PrimaryKey
        val main: StatsFullMain,
        val rest: List<StatsRestItem>
    ): Parcelable {
        /**
         * Main has no length prefix, so its eight ints must be consumed before the list size is
         * read. With 3 rest items, the parcel continues with 3 and then three runs of five values.
         */
        constructor(parcel: Parcel) : this(
            StatsFullMain.CREATOR.createFromParcel(parcel),
            List(parcel.readInt()) { StatsRestItem.CREATOR.createFromParcel(parcel) }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Main stats and items are written inline, without class names or type markers
            main.writeToParcel(parcel, flags)
            parcel.writeInt(rest.size)
            for (item in rest) {
                item.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FullResponse> {
            override fun createFromParcel(parcel: Parcel): FullResponse {
                return FullResponse(parcel)
            }

            override fun newArray(size: Int): Array<FullResponse?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class StatsFullMain(
        @SerializedName("pass_rate") val passRate: Int,
        @SerializedName("tests_taken") val testsTaken: Int,
        @SerializedName("correct_answers") val correctAnswers: Int,
        @SerializedName("questions_taken") val questionsTaken: Int,
        @SerializedName("tests_taken_num") val testsTakenNum: Int,
        @SerializedName("longest_streak") val longestStreak: Int,
        @SerializedName("answered_questions") val answeredQuestions: Int,
        @SerializedName("correct_answers_num") val correctAnswersNum: Int
    ) : Parcelable {
        /**
         * Reads the eight ints in the same order writeToParcel writes them. Because every field is
         * an Int, a swapped pair would not fail; the values would silently land in the wrong
         * fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(passRate)
                writeInt(testsTaken)
                writeInt(correctAnswers)
                writeInt(questionsTaken)
                writeInt(testsTakenNum)
                writeInt(longestStreak)
                writeInt(answeredQuestions)
                writeInt(correctAnswersNum)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StatsFullMain> {
            override fun createFromParcel(parcel: Parcel): StatsFullMain {
                return StatsFullMain(parcel)
            }

            override fun newArray(size: Int): Array<StatsFullMain?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class StatsRestItem(
        @SerializedName("course_id") val courseId: Int,
        val name: String,
        @SerializedName("tests_taken") val testsTaken: Int,
        @SerializedName("correct_answers") val correctAnswers: Int,
        @SerializedName("questions_taken") val questionsTaken: Int
    ): Parcelable {
        /**
         * Reads courseId, name and the three counts in write order. The not-null assertion throws
         * if name was written as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
        }

        /**
         * The single string sits second, between ints, so the reader must call readString at that
         * same position or every later value is misread.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(courseId)
                writeString(name)
                writeInt(testsTaken)
                writeInt(correctAnswers)
                writeInt(questionsTaken)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StatsRestItem> {
            override fun createFromParcel(parcel: Parcel): StatsRestItem {
                return StatsRestItem(parcel)
            }

            override fun newArray(size: Int): Array<StatsRestItem?> {
                return arrayOfNulls(size)
            }
        }

    }
}
