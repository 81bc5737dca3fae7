/*
 * Handles choosing a course during registration. Courses are fetched from the network into the
 * local store, then loaded from that store into memory. The chosen ids are written back as
 * selection flags, and the first choice is synced to the profile. saveSelectableCourses only
 * updates courses that getCourses has already loaded.
 */
package com.ixbedor.exam.esthetician.module.register.vm

import com.weltarel.examiner.core.ui.AbsViewModel
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.core.database.model.CourseModel
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.network.model.courses.Courses
import com.ixbedor.exam.esthetician.network.model.users.UserSyncRequest
import com.ixbedor.exam.esthetician.repository.CoursesRepository
import com.ixbedor.exam.esthetician.repository.UserRepository

class RegisterVM : AbsViewModel() {

	suspend fun getCourses() {
		val list = CoursesRepository.getDBCourses()
		coursesList.addAll(list)
	}

	suspend fun execGetCourses() {
		val response = CoursesRepository.getCourses()
		// Any event other than a Result leaves the stored courses unchanged.
		if (response !is UIEvent.Result) return
		val courses = (response.result as Courses.Response).courses
		val course = PreferencesManager.registrationStates?.course
		CoursesRepository.saveCourses(courses.map {
			// A course is pre-selected only when the saved registration state names its id; with
			// none saved, nothing is selected.
			CourseModel.instance(it).apply { isSelected = course != null && it.id == course }
		})
	}

	fun isCoursesEmpty() = coursesList.isEmpty()

	suspend fun saveSelectableCourses(block: () -> Unit) {
		coursesList.forEach { it.isSelected = selectedCourses.contains(it.id) }
		CoursesRepository.saveCourses(coursesList)
		if (hasSelectedCourse) {
			// Only the first selected id is synced, as both the course list and the current
			// course.
			val course = selectedCourses.first()
			UserRepository.syncProfileData(UserSyncRequest.ProfileData(courses = listOf(course), currentCourse = course))
		}
		// The block runs after saving even when no course is selected.
		block()
	}

	val selectedCourses: MutableList<Int> = mutableListOf()
	private val coursesList: MutableList<CourseModel> = mutableListOf()

	val hasSelectedCourse: Boolean
		get() = selectedCourses.isNotEmpty()

	companion object {

		suspend fun execGetCourseAndSelectCourse(
			courseId: Int
		) {
			val response = CoursesRepository.getCourses()
			if (response !is UIEvent.Result) return
			val courses = (response.result as Courses.Response).courses.map { course ->
				CourseModel.instance(course)
			}.sortedBy { it.sort }
			// Only the first course with a matching id gets selected
			courses.firstOrNull { it.id == courseId }?.isSelected = true
			CoursesRepository.saveCourses(courses)
		}
	}
}
