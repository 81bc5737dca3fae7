/*
 * Turns each non-null brief study stats value into an event for the study fragment, carrying the
 * active course name, while updating the course and free test ids the view model exposes.
 */
package com.ixbedor.exam.esthetician.module.dashboard.vm

import com.weltarel.examiner.core.ui.AbsViewModel
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.module.dashboard.StudyFragment
import com.ixbedor.exam.esthetician.repository.CoursesRepository
import com.ixbedor.exam.esthetician.repository.StatsRepository
import com.ixbedor.exam.esthetician.repository.TestsRepository

class StudyVM : AbsViewModel() {
    /**
     * Starts from stored registration state until the first stats value replaces it.
     */
    var courseId: Int? = PreferencesManager.registrationStates?.course
    var freeTestId: Int? = null
        private set

    /**
     * Suspends while the stream runs; null values are skipped and leave both ids unchanged.
     */
    suspend fun collectStudyData() {
        StatsRepository.observeBriefStudy().collect { model ->
            if (model == null) return@collect

            courseId = model.courseId
            freeTestId = TestsRepository.getFreeTestCard()?.id

            val courseName = CoursesRepository.getActiveCourse(model.courseId)?.name
            sendEvent(
                event = StudyFragment.StudyEventGetBrief(
                    name = courseName,
                    brief = model
                )
            )
        }
    }

}
