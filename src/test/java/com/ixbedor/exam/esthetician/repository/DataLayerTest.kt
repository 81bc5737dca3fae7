/*
 * Runs the real repositories, App's API holder and the database against an ExamApiServer started
 * for each test, using the URL and keys App holds. Every test begins with an empty user token.
 * newUser creates a token through UserRepository and stores it, so later calls carry it. The tests
 * cover profile sync and read-back, course storage and selection, stats fetched then observed, and
 * how an HTTP error or a missing network turns into a UI event.
 */
package com.ixbedor.exam.esthetician.repository

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.database.model.CourseModel
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.network.model.courses.Courses
import com.ixbedor.exam.esthetician.network.model.stats.StatsRequest
import com.ixbedor.exam.esthetician.network.model.users.UserInfoRequest
import com.ixbedor.exam.esthetician.network.model.users.UserSyncRequest
import com.ixbedor.exam.esthetician.network.model.users.UserTokenRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.examapi.ExamApiServer
import java.time.LocalDate

/**
 * The data layer as the app joins it (App's API holder and database, the repositories) against the
 * exam API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private lateinit var server: ExamApiServer

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // A new server per test means each test starts with no users on it.
        server = ExamApiServer(app.apiServerUrl, app.apiKey, app.xorKey).start()
        // Clearing the token keeps a value left by an earlier test from being sent to a server
        // that does not know it.
        PreferencesManager.userToken = ""
    }

    @After
    fun tearDown() = server.stop()

    /** A new user token, as the onboarding's last page creates it; the token is then stored. */
    private fun newUser(): String = runBlocking {
        // The cast makes the test fail at once if token creation returns anything other than a
        // Result.
        val event = UserRepository.createUserToken() as UIEvent.Result
        (event.result as UserTokenRequest.Response).userToken.also { PreferencesManager.userToken = it }
    }

    @Test
    fun userTokenAndProfileSync() = runBlocking {
        val token = newUser()
        val sync = UserRepository.syncProfileData(UserSyncRequest.ProfileData(courses = listOf(2), mode = 1, currentCourse = 2))
        // A sync that succeeds is expected to come back as Empty, not Result.
        assertTrue(sync is UIEvent.Empty)
        val info = (UserRepository.showUserInfo() as UIEvent.Result).result as UserInfoRequest.Response
        assertEquals(1, info.mode)
        assertEquals(2, info.meta?.id)
        // Exactly one user exists on the server, keyed by the token the repository created.
        assertEquals(setOf(token), server.users.keys)
    }

    @Test
    fun coursesStoredAndSelectedCourseRead() = runBlocking {
        newUser()
        val courses = ((CoursesRepository.getCourses() as UIEvent.Result).result as Courses.Response).courses
        // Marks only course 2 as selected, which getActiveCourse then reads back.
        CoursesRepository.saveCourses(courses.map { CourseModel.instance(it).apply { isSelected = it.id == 2 } })
        assertEquals(2, CoursesRepository.getActiveCourse()?.id)
        // Given an id, the lookup returns course 1 even though course 2 is the selected one.
        assertEquals("Skin Science", CoursesRepository.getActiveCourse(1)?.name)
        assertEquals(2, CoursesRepository.observeActiveCourse().first()?.id)

        // With a course selected, a new list replaces the stored one.
        CoursesRepository.saveCourses(listOf(CourseModel.instance(courses[0])))
        assertEquals(listOf(1), CoursesRepository.getDBCourses().map { it.id })
        // The replacing list has no course marked selected, so no active course remains.
        assertEquals(null, CoursesRepository.getActiveCourse())
    }

    @Test
    fun statsStoredAndObserved() = runBlocking {
        val token = newUser()
        val today = LocalDate.now()
        // Answers today and yesterday form a two-day streak. The answer three days back is not
        // next to them and does not lengthen it.
        server.users.getValue(token).answers += listOf(
            ExamApiServer.Answer(1, true, today.minusDays(1)), ExamApiServer.Answer(2, false, today),
            ExamApiServer.Answer(13, true, today.minusDays(3))
        )
        assertTrue(StatsRepository.getBriefStudy(1) is UIEvent.Result)
        val brief = StatsRepository.observeBriefStudy().first()!!
        assertEquals(1, brief.courseId)
        assertEquals(2, brief.streak)
        assertEquals(listOf(true, true, false, false, false, false, false), brief.calendar)

        assertTrue(StatsRepository.getFull(1) is UIEvent.Result)
        val full = StatsRepository.observeFullStats().first()!!
        // One of course 1's two answers is right, which gives 50.
        assertEquals(50, full.main.correctAnswers)
        // Only two of the three seeded answers count here, so the answer to question 13 falls
        // outside course 1's main figures.
        assertEquals(2, full.main.answeredQuestions)
        assertEquals(2, full.main.longestStreak)
        // The rest list carries one row per course: 16 questions for course 1 and 8 for course 2.
        assertEquals(listOf(1 to 16, 2 to 8), full.rest.map { it.courseId to it.questionsTaken })
        assertEquals(listOf(StatsRequest.StatsRestItem(2, "Infection Control", 0, 100, 8)), full.rest.drop(1))
    }

    @Test
    fun serverErrorAndOffline() = runBlocking {
        // No server user has this token, so the server answers 403 and the repository passes on
        // its code and message as RequestError.
        PreferencesManager.userToken = "unknown"
        val error = StatsRepository.getBriefStudy(1) as UIEvent.RequestError
        assertEquals(403, error.code)
        assertEquals("Unknown user token", error.msg)

        val connectivity = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(ConnectivityManager::class.java)
        // Removing the active network makes the repository return NetworkUnavailable. The empty
        // user map shows that no request reached the server.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertTrue(UserRepository.createUserToken() is UIEvent.NetworkUnavailable)
        assertTrue(server.users.isEmpty())
    }
}
