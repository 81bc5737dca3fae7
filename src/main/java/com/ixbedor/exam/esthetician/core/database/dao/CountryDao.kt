package com.ixbedor.exam.esthetician.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.ixbedor.exam.esthetician.network.model.courses.Configuration.Countries

@Dao
interface CountryDao : BaseDao<Countries> {
    /**
     * Get list of a [Countries] from the database
     *
     * @return list of [Countries]
     */
    @Transaction
    @Query("SELECT * FROM $TABLE")
    suspend fun getAll(): List<Countries>

    /**
     * Check if table is empty
     */
    suspend fun isEmpty(): Boolean {
        // Loads every row to answer; returns true when no countries are stored.
        return getAll().isEmpty()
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
        const val TABLE = "country"
    }
}
