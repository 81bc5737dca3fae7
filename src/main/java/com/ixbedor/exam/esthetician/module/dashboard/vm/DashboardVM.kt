/*
 * Holds the dashboard's suspend actions, each of which calls a singleton repository. The
 * course-based actions return early when there is no active course. Only execStatsFull passes its
 * repository result to observers through sendEvent; the other actions ignore what they get back.
 * execSendProfileData sends the registration answers stored in PreferencesManager and records in
 * preferences whether the send succeeded.
 */
package com.ixbedor.exam.esthetician.module.dashboard.vm

import com.weltarel.examiner.core.ui.AbsViewModel
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.network.model.users.UserSyncRequest
import com.ixbedor.exam.esthetician.repository.CoursesRepository
import com.ixbedor.exam.esthetician.repository.StatsRepository
import com.ixbedor.exam.esthetician.repository.TestsRepository
import com.ixbedor.exam.esthetician.repository.UserRepository

class DashboardVM : AbsViewModel() {

    suspend fun execAvailableLocale() {
        // Countries are requested only when the repository reports it has none, so repeat calls
        // skip the request.
        if (CoursesRepository.hasCountries()) return
        CoursesRepository.getCountries()
    }

    suspend fun execStatsBrief() {
        val course = CoursesRepository.getActiveCourse() ?: return
        StatsRepository.getBriefStudy(course.id)
    }

    suspend fun execStatsFull() {
        val course = CoursesRepository.getActiveCourse() ?: return
        sendEvent(StatsRepository.getFull(course.id))
    }

    suspend fun execGetAvailableTests() {
        val course = CoursesRepository.getActiveCourse() ?: return
        TestsRepository.getAvailableTests(course.id)
    }

    suspend fun execSendProfileData() {
        // This runs only after registration and the exam date screen are done, and only while no
        // earlier send has succeeded.
        if (PreferencesManager.registrationPassed && PreferencesManager.isExamDateScreenPassed && !PreferencesManager.isSendRegProfileData) {
            val regSelection = PreferencesManager.registrationStates
            // The single selected course is wrapped in a one-element list; the list is null when
            // there is no course or no stored registration state.
            val courseIds: List<Int>? = regSelection?.course?.let { listOf(it) }
            val userExperience: Int? = PreferencesManager.userExperience
            val mode: Int? = regSelection?.mode
            val exam: String? = regSelection?.exam
            val time: String? = regSelection?.time
            val tests: String? = regSelection?.tests
            val study: Int? = regSelection?.study
            val course: Int? = regSelection?.course
            val age: String? = regSelection?.age
            val subTheme: String? = regSelection?.subTheme
            val country: String? = regSelection?.country
            val state: String? = regSelection?.state
            val lang: String? = regSelection?.lang
            val regData: UserSyncRequest.ProfileData = UserSyncRequest.ProfileData(
                courseIds,
                userExperience,
                mode,
                exam,
                time,
                tests,
                study,
                course,
                age,
                subTheme,
                country,
                state,
                lang,
            )
            val event = UserRepository.syncProfileData(regData)
            // Only a UIEvent.Empty result counts as success. Any other event leaves the flag
            // false, so the profile is sent again on a later call.
            PreferencesManager.isSendRegProfileData = event is UIEvent.Empty
        }
    }
}
