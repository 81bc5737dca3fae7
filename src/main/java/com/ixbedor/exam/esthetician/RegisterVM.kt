/*
 * Holds the course-selection state for registration and moves course data between the network, the
 * local course store and the UI. getCourses loads stored courses into a cache and emits them
 * sorted, addCourse records a single chosen id, and saveSelectableCourses writes the cached list
 * back with selection flags and syncs the choice to the profile. execGetCourses and the
 * companion's execGetCourseAndSelectCourse refresh the store from the network, marking a
 * preselected course.
 */
package com.ixbedor.exam.esthetician

import androidx.lifecycle.viewModelScope
import com.weltarel.examiner.core.ui.AbsViewModel
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.core.database.model.CourseModel
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.module.register.SelectCoursesFragment
import com.ixbedor.exam.esthetician.network.model.courses.Courses
import com.ixbedor.exam.esthetician.network.model.users.UserSyncRequest
import com.ixbedor.exam.esthetician.repository.CoursesRepository
import com.ixbedor.exam.esthetician.repository.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RegisterVM : AbsViewModel() {
    /**
     * addCourse replaces its contents with one id, and saveSelectableCourses reads only the first
     * entry.
     */
    val selectedCourses = mutableListOf<Int>()

    val hasSelectedCourse: Boolean
        get() = selectedCourses.isNotEmpty()

    /**
     * The cache is filled only by getCourses. If saveSelectableCourses runs before getCourses, it
     * saves an empty list.
     */
    private val coursesList = mutableListOf<CourseModel>()

    suspend fun getCourses() {
        val items = CoursesRepository.getDBCourses()
        coursesList.clear()
        coursesList.addAll(items)
        // Only the emitted copy is sorted, so coursesList keeps the repository's order.
        sendEvent(UIEvent.Result(items.sortedBy { it.sort }))
    }

    fun addCourse(id: Int): Job {
        selectedCourses.clear()
        selectedCourses.add(id)

        // The event is sent from a coroutine in viewModelScope, and the returned Job lets the
        // caller wait for it or cancel it.
        return viewModelScope.launch {
            sendEvent(
                if (selectedCourses.isNotEmpty())
                    SelectCoursesFragment.Event.SelectCourse
                else
                    SelectCoursesFragment.Event.NoCourses
            )
        }
    }

    suspend fun saveSelectableCourses(block: () -> Unit) {
        coursesList.forEach {
            // With selectedCourses = [3], only the course with id 3 becomes selected and every
            // other cached course is cleared.
            it.isSelected = selectedCourses.contains(it.id)
        }

        CoursesRepository.saveCourses(coursesList)
        if (hasSelectedCourse) {
            val courseId = selectedCourses.first()

            UserRepository.syncProfileData(
                UserSyncRequest.ProfileData(
                    courses = listOf(courseId),
                    currentCourse = courseId
                )
            )
        }
        // block runs whether or not a sync happened. It does not run if saving or syncing throws.
        block()
    }

    suspend fun execGetCourses() {
        val result = CoursesRepository.getCourses()

        if (result is UIEvent.Result) {
            val items = (result.result as Courses.Response).courses

            val courseId = PreferencesManager.registrationStates?.course

            val itemsLocal = mutableListOf<CourseModel>()
            items.forEach {
                val item = CourseModel.instance(it)
                // If registrationStates or its course is null, nothing is marked. With a stored
                // course of 5, only the item with id 5 is marked.
                item.isSelected = courseId != null && it.id == courseId
                itemsLocal.add(item)
            }

            CoursesRepository.saveCourses(itemsLocal)
        }

        sendEvent(result)
    }

    fun isCoursesEmpty() = coursesList.isEmpty()

    companion object {
        suspend fun execGetCourseAndSelectCourse(courseId: Int) {
            val result = CoursesRepository.getCourses()

            // The method returns silently here, since it emits no event on failure.
            if (result !is UIEvent.Result) {
                return
            }

            val items = (result.result as Courses.Response).courses

            val itemsLocal = mutableListOf<CourseModel>()
            items.forEach {
                itemsLocal.add(CourseModel.instance(it))
            }

            val sortedItems = itemsLocal.sortedBy { it.sort }
            // The list is sorted before saving, unlike in execGetCourses. If courseId matches no
            // item, the list is saved with nothing selected.
            sortedItems.find { it.id == courseId }?.isSelected = true
            CoursesRepository.saveCourses(sortedItems)
        }
    }
}
