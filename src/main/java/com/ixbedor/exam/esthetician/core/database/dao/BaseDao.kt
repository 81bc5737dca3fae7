package com.ixbedor.exam.esthetician.core.database.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * Interface for basic database functions
 *
 * @param T Data type which need to query and insert to database
 */
interface BaseDao<T> {
    /**
     * Execute provided [query]
     *
     * @param query A query to database which need to execute
     *
     * @return List of data which need to request from the database
     */
    @RawQuery
    suspend fun executeQuery(query: SimpleSQLiteQuery): List<T>

    /**
     * Insert list of [obj] to database
     *
     * @param obj List of object which need to insert to database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: List<T>)

    /**
     * Insert object of [obj] to database
     *
     * @param obj Object which need to insert to database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: T)


    /**
     * Update several row of the database
     *
     * @param obj list of type [T]
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(obj: List<T>)

    /**
     * Creator of basic queries
     */
    companion object {
        /**
         * Method for creating basic query for getting data by ID from database
         *
         * @param tableName Name of the table where we will search
         * @param id        ID of the desired object
         *
         * @return Built query
         */
        fun getByID(tableName: String, id: Int): SimpleSQLiteQuery {
            // Both values are pasted into the SQL text because a table name cannot be a bound
            // parameter, so tableName must be a fixed name such as a DAO's TABLE constant. LIMIT 1
            // returns at most one row even if several share the id.
            return SimpleSQLiteQuery("SELECT * FROM $tableName WHERE id = $id LIMIT 1")
        }

        /**
         * Method for creating basic query for getting all values from the table
         *
         * @param tableName Name of the table from which you want to get all data
         *
         * @return Built query
         */
        fun getAll(tableName: String): SimpleSQLiteQuery {
            // The result is an empty list when the table has no rows.
            return SimpleSQLiteQuery("SELECT * FROM $tableName")
        }
    }
}
