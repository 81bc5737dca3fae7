/*
 * Stores a StatsFullMain object and a list of StatsRestItem values as Gson JSON text in Room
 * columns, and rebuilds them on read. Each toJson method is paired with the fromJson method after
 * it.
 */
package com.ixbedor.exam.esthetician.core.database.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ixbedor.exam.esthetician.network.model.stats.StatsRequest
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class FullStatsConverter {
    @TypeConverter
    fun StatsFullMain2String(data: StatsRequest.StatsFullMain): String {
        return Gson().toJson(data)
    }

    @TypeConverter
    fun string2StatsFullMain(data: String): StatsRequest.StatsFullMain {
        // A single object needs only its class here, while the list reader below needs the full
        // generic type.
        return Gson().fromJson<StatsRequest.StatsFullMain>(data, StatsRequest.StatsFullMain::class.java)
    }

    @TypeConverter
    fun fullStatsList2String(data: List<StatsRequest.StatsRestItem>): String {
        return Gson().toJson(data)
    }

    @TypeConverter
    fun fullStatsString2List(data: String): List<StatsRequest.StatsRestItem> {
        return Gson().fromJson<List<StatsRequest.StatsRestItem>>(data, typeOf<List<StatsRequest.StatsRestItem>>().javaType)
    }
}
