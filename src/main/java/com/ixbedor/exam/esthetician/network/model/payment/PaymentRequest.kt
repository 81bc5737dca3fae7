/*
 * Defines the payment response model that Gson fills from JSON, Room stores in the PaymentDao
 * table, and Android passes between components as a Parcel. PayResponse carries a question count
 * and a list of Option entries. Its Parcel form is the count, then the number of options, then
 * each Option's seven strings written inline in a fixed order. Reading must mirror writing
 * exactly, so changing a field's order or type on one side without the other shifts every later
 * value.
 */
package com.ixbedor.exam.esthetician.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixbedor.exam.esthetician.core.database.dao.PaymentDao

import com.google.gson.annotations.SerializedName

object PaymentRequest {

    @Entity(tableName = PaymentDao.TABLE)
    data class PayResponse(
        @PrimaryKey
        @SerializedName("question_count") val questions: Int,
        val options: List<Option>
    ): Parcelable {
        /**
         * Rebuilds the list by reading its size first and then calling Option's creator that many
         * times. With 2 options, the parcel holds questions, then 2, then two runs of seven
         * strings, and each run must be read in full before the next begins.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            List(parcel.readInt()) { Option.CREATOR.createFromParcel(parcel) }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(questions)
            // Options are written inline after their count, without type markers
            parcel.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PayResponse> {
            override fun createFromParcel(parcel: Parcel): PayResponse {
                return PayResponse(parcel)
            }

            override fun newArray(size: Int): Array<PayResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Option(
        @SerializedName("product_id")val productId: String,
        val title: String,
        val caption: String,
        val div: String?,
        @SerializedName("subcaption") val subCaption: String?,
        val save: String?,
        @SerializedName("bottom_line") val bottom: String
    ): Parcelable {
        /**
         * Reads the seven strings in declaration order. The not-null assertions throw if a
         * required string was written as null, while div, subCaption and save may come back null
         * unchanged.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(productId)
            parcel.writeString(title)
            parcel.writeString(caption)
            parcel.writeString(div)
            parcel.writeString(subCaption)
            parcel.writeString(save)
            parcel.writeString(bottom)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                return Option(parcel)
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }

    }
}
