package com.ixbedor.exam.esthetician

import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager.ProfileMetaModel
import com.ixbedor.exam.esthetician.network.model.users.UserTokenRequest
import com.ixbedor.exam.esthetician.repository.UserRepository
import com.weltarel.examiner.core.ui.UIEvent
import androidx.fragment.app.Fragment
import kotlinx.coroutines.runBlocking

/** Test helper: a registered user as the app stores one (token, course 1 selected, all steps), run to the dashboard. */
fun AppRun.launchRegistered(course: Int = 1): MainActivity {
    runBlocking {
        PreferencesManager.userToken = ((UserRepository.createUserToken() as UIEvent.Result).result as UserTokenRequest.Response).userToken
        RegisterVM.execGetCourseAndSelectCourse(course)
    }
    PreferencesManager.registrationStates = ProfileMetaModel(course = course, exam = "2030-01-01", goals = "pass", subTheme = "skin",
        mode = 0, time = "10", tests = "5", study = 1)
    PreferencesManager.registrationPassed = true
    PreferencesManager.isExamDateScreenPassed = true
    return launch().also { idleUntilAt(R.id.dashboardFragment) }
}

/** Runs the app until the screen shown is a [T], and gives it. */
inline fun <reified T : Fragment> AppRun.shown(): T {
    idleUntil { screen is T && screen!!.view != null }
    return screen as T
}
