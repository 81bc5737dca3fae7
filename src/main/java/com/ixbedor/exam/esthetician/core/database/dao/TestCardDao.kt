package com.ixbedor.exam.esthetician.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.ixbedor.exam.esthetician.network.model.tests.TestsRequest.TestCard

/**
 * getNoPaidTests keeps only rows whose paid is 0; any other value is left out.
 */
@Dao
interface TestCardDao : BaseDao<TestCard> {

    /**
     * Get list of a [TestCard] from the available no payment tests
     *
     * @return list of [TestCard]
     */
    @Transaction
    @Query("SELECT * FROM $TABLE WHERE paid = 0")
    suspend fun getNoPaidTests(): List<TestCard>

    /**
     * Delete all data from the table
     */
    @Query("DELETE FROM $TABLE")
    suspend fun dropAll()

    /**
     * Constant for storing name of the table
     */
    companion object {
        const val TABLE = "test_card"
    }
}
