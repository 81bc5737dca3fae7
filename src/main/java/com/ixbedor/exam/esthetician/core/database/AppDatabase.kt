/*
 * Declares the Room database: six entity tables at schema version 1, the converters that turn
 * nested fields into column text, and one DAO accessor per table.
 */
package com.ixbedor.exam.esthetician.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ixbedor.exam.esthetician.core.database.convert.BriefConverter
import com.ixbedor.exam.esthetician.core.database.convert.CountryConverter
import com.ixbedor.exam.esthetician.core.database.convert.FullStatsConverter
import com.ixbedor.exam.esthetician.core.database.convert.PaymentConverter
import com.ixbedor.exam.esthetician.core.database.dao.BriefDao
import com.ixbedor.exam.esthetician.core.database.dao.CountryDao
import com.ixbedor.exam.esthetician.core.database.dao.CourseDao
import com.ixbedor.exam.esthetician.core.database.dao.FullStatsDao
import com.ixbedor.exam.esthetician.core.database.dao.PaymentDao
import com.ixbedor.exam.esthetician.core.database.dao.TestCardDao
import com.ixbedor.exam.esthetician.core.database.model.BriefModel
import com.ixbedor.exam.esthetician.core.database.model.CourseModel
import com.ixbedor.exam.esthetician.network.model.courses.Configuration
import com.ixbedor.exam.esthetician.network.model.payment.PaymentRequest
import com.ixbedor.exam.esthetician.network.model.stats.StatsRequest
import com.ixbedor.exam.esthetician.network.model.tests.TestsRequest

/**
 * The app's local store: courses, countries, brief and full stats, paygate data and test cards.
 * Room finds its implementation, AppDatabase_Impl, by name.
 */
@Database(
    entities = [
        BriefModel::class, Configuration.Countries::class, TestsRequest.TestCard::class,
        CourseModel::class, PaymentRequest.PayResponse::class, StatsRequest.FullResponse::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Converters listed at database level apply to every entity and DAO here; entity fields that are
 * not plain columns, such as FullResponse's main and rest, go through them.
 */
@TypeConverters(BriefConverter::class, CountryConverter::class, PaymentConverter::class, FullStatsConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Courses and countries are reached through functions and the other DAOs through properties;
     * in Java both read as getter methods (getCourses, getPayment), which AppDatabase_Impl
     * overrides.
     */
    abstract fun getCourses(): CourseDao
    abstract fun getCountry(): CountryDao
    abstract val payment: PaymentDao
    abstract val brief: BriefDao
    abstract val fullStats: FullStatsDao
    abstract val testCards: TestCardDao

    companion object {
        /**
         * The file name Room opens in the app's database directory; App builds the single instance
         * with it. A different name opens a different, empty file.
         */
        const val NAME = "esthetician.db"
    }
}
