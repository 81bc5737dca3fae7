/*
 * Turns a Boolean list into Gson JSON text for a Room column and parses it back.
 */
package com.ixbedor.exam.esthetician.core.database.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class BriefConverter {
    @TypeConverter
    fun bool2String(data: List<Boolean>): String {
        return Gson().toJson(data)
    }

    @TypeConverter
    fun bool2List(data: String): List<Boolean> {
        // typeOf passes Gson the full List<Boolean> type, which a plain class literal would lose
        // to erasure.
        return Gson().fromJson<List<Boolean>>(data, typeOf<List<Boolean>>().javaType)
    }
}
