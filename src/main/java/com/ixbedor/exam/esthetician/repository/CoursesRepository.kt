/*
 * Singleton that holds course and country data, reading and writing the local database through
 * getDatabase() and fetching over the network through prepareRequest, parseResponse and
 * NetworkWorker.execute. getCourses only fetches, and callers store the list with saveCourses.
 * getCountries stores the fetched countries before returning the event, so later getDBCountries
 * and hasCountries calls see them.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.BaseRepository
import com.ixbedor.exam.esthetician.core.database.model.CourseModel
import com.ixbedor.exam.esthetician.network.model.courses.Configuration
import kotlinx.coroutines.flow.Flow

object CoursesRepository : BaseRepository() {

    suspend fun getDBCourses() = getDatabase().getCourses().getAll()

    fun observeActiveCourse(): Flow<CourseModel?> = getDatabase().getCourses().observeActiveCourse()

    /**
     * Old rows are cleared only when a course is marked selected; otherwise the new courses are
     * inserted next to the rows already stored.
     */
    suspend fun saveCourses(courses: List<CourseModel>) {
        getDatabase().getCourses().apply {
            if (hasSelectedCourse())
                dropAll()
            insert(courses)
        }
    }

    private suspend fun hasSelectedCourse() = getDatabase().getCourses().getSelectedCourse() != null

    suspend fun getCourses() = prepareRequest {
        parseResponse(NetworkWorker.execute { api.COURSE.getCourses() })
    }

    suspend fun getActiveCourse() = getDatabase().getCourses().getSelectedCourse()
    suspend fun getActiveCourse(courseId: Int) = getDatabase().getCourses().getSelectedCourse(courseId)

    suspend fun hasCountries() = getDatabase().getCountry().isEmpty().not()

    /**
     * Drops every country row before inserting, so the table holds only the latest fetched list.
     */
    private suspend fun saveConfiguration(data: List<Configuration.Countries>) {
        getDatabase().getCountry().apply {
            dropAll()
            insert(data)
        }
    }

    suspend fun getDBCountries() = getDatabase().getCountry().getAll()

    suspend fun getCountries(): UIEvent {
        val event = prepareRequest {
            parseResponse(NetworkWorker.execute { App.instance.api.COURSE.getConfiguration() })
        }
        // Persist the received countries before handing the result on
        if (event is UIEvent.Result) {
            // A Result from getConfiguration is expected to carry a Configuration.Response here.
            saveConfiguration((event.result as Configuration.Response).countries)
        }
        return event
    }
}
