package com.ixbedor.exam.esthetician.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.ixbedor.exam.esthetician.core.database.model.CourseModel
import kotlinx.coroutines.flow.Flow

/**
 * A course counts as selected when isSelected is positive. observeActiveCourse emits null when
 * no such row exists, and the single-object queries keep only the first match.
 */
@Dao
interface CourseDao : BaseDao<CourseModel> {

    /**
     * Observe for changes in the database for [CourseModel]
     *
     * @return Flow of List of [CourseModel]
     */
    @Transaction
    @Query("SELECT * FROM $TABLE")
    fun observe(): Flow<List<CourseModel?>?>


    /**
     * Observe for changes of the active [CourseModel] in the database
     *
     * @return Flow of [CourseModel]
     */
    @Transaction
    @Query("SELECT * FROM $TABLE WHERE isSelected > 0")
    fun observeActiveCourse(): Flow<CourseModel?>


    /**
     * Get the selected [CourseModel] from the database
     *
     * @return selected course
     */
    @Transaction
    @Query("SELECT * FROM $TABLE WHERE isSelected > 0")
    suspend fun getSelectedCourse(): CourseModel?


    /**
     * Get the [CourseModel] matching [courseId] from the database
     *
     * @return selected course
     */
    @Transaction
    @Query("SELECT * FROM $TABLE WHERE id = :courseId")
    suspend fun getSelectedCourse(courseId: Int): CourseModel?


    /**
     * Get list of a [CourseModel] from the database
     *
     * @return list of [CourseModel]
     */
    @Transaction
    @Query("SELECT * FROM $TABLE")
    suspend fun getAll(): List<CourseModel>

    /**
     * Delete all data from the table
     */
    @Query("DELETE FROM $TABLE")
    suspend fun dropAll()

    /**
     * Constant for storing name of the table
     */
    companion object {
        const val TABLE = "course"
    }
}
