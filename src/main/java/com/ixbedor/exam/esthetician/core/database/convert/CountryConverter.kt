/*
 * Converts Language and State lists to Gson JSON text for Room columns and back. Each write method
 * must match its read method so stored rows read back as written.
 */
package com.ixbedor.exam.esthetician.core.database.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ixbedor.exam.esthetician.network.model.courses.Configuration.Language
import com.ixbedor.exam.esthetician.network.model.courses.Configuration.State
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class CountryConverter {
    @TypeConverter
    fun languages2string(data: List<Language>?): String? {
        return Gson().toJson(data)
    }

    @TypeConverter
    fun string2Language(data: String?): List<Language>? {
        // Only the language pair accepts and returns null, so a nullable column can use it. The
        // state pair needs a value.
        return Gson().fromJson<List<Language>>(data, typeOf<List<Language>>().javaType)
    }
    @TypeConverter
    fun states2string(data: List<State>): String {
        return Gson().toJson(data)
    }

    @TypeConverter
    fun string2State(data: String): List<State> {
        return Gson().fromJson<List<State>>(data, typeOf<List<State>>().javaType)
    }
}
