/*
 * Saves a list of payment options as one Gson JSON column for Room and restores it on read.
 */
package com.ixbedor.exam.esthetician.core.database.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ixbedor.exam.esthetician.network.model.payment.PaymentRequest
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class PaymentConverter {
    @TypeConverter
    fun payment2string(data: List<PaymentRequest.Option>): String {
        return Gson().toJson(data)
    }

    @TypeConverter
    fun string2Payment(data: String): List<PaymentRequest.Option> {
        // Passing the full generic type makes Gson build Option objects rather than raw maps.
        return Gson().fromJson<List<PaymentRequest.Option>>(data, typeOf<List<PaymentRequest.Option>>().javaType)
    }
}
