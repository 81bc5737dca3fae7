package com.ixbedor.exam.esthetician.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.ixbedor.exam.esthetician.network.model.payment.PaymentRequest.PayResponse
import kotlinx.coroutines.flow.Flow

/**
 * observe emits null while the table is empty and only the first row otherwise.
 */
@Dao
interface PaymentDao: BaseDao<PayResponse> {

    /**
     * Observe for changes in the database for [PayResponse]
     *
     * @return Flow of [PayResponse]
     */
    @Transaction
    @Query("SELECT * FROM $TABLE")
    fun observe(): Flow<PayResponse?>

    /**
     * Delete all data from the table
     */
    @Query("DELETE FROM $TABLE")
    suspend fun dropAll()

    /**
     * Constant for storing name of the table
     */
    companion object {
        const val TABLE = "payment_data"
    }
}
