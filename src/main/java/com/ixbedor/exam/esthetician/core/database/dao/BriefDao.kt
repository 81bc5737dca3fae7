package com.ixbedor.exam.esthetician.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.ixbedor.exam.esthetician.core.database.model.BriefModel
import kotlinx.coroutines.flow.Flow

/**
 * observe maps the whole table to one nullable BriefModel, so it emits null while the table is
 * empty and only the first row otherwise.
 */
@Dao
interface BriefDao : BaseDao<BriefModel> {
    /**
     * Observe for changes in the database for [BriefModel]
     *
     * @return Flow of [BriefModel]
     */
    @Transaction
    @Query("SELECT * FROM $TABLE")
    fun observe(): Flow<BriefModel?>

    /**
     * Get list of a [BriefModel] from the database
     *
     * @return list of [BriefModel]
     */
    suspend fun getAll(): List<BriefModel> {
        return executeQuery(BaseDao.getAll(TABLE))
    }

    /**
     * Delete all data from the table
     */
    @Query("DELETE FROM $TABLE")
    suspend fun dropAll()

    /**
     * Constant for storing name of the table
     */
    companion object {
        // Used inside the @Query strings, so it must match the entity's table name.
        const val TABLE = "brief"
    }
}
