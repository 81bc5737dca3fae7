package com.ixbedor.exam.esthetician.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.ixbedor.exam.esthetician.network.model.stats.StatsRequest.FullResponse
import kotlinx.coroutines.flow.Flow

/**
 * observe emits null while the table is empty and only the first row otherwise.
 */
@Dao
interface FullStatsDao: BaseDao<FullResponse> {

    /**
     * Observe for changes in the database for [FullResponse]
     *
     * @return Flow of [FullResponse]
     */
    @Transaction
    @Query("SELECT * FROM $TABLE")
    fun observe(): Flow<FullResponse?>

    /**
     * Delete all data from the table
     */
    @Query("DELETE FROM $TABLE")
    suspend fun dropAll()

    /**
     * Constant for storing name of the table
     */
    companion object {
        const val TABLE = "full_stats_dao"
    }
}
