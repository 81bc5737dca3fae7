/*
 * Checks TestsRepository against an ExamApiServer that setUp starts fresh for each test, together
 * with a newly created user. The token is cleared, then created, then stored, so every later
 * request is made as that new user. The tests trace a question set through decoding, answering,
 * statistics and the missed set. They also check which questions each typed fetch returns, how the
 * free test card updates after a refetch, and that flashcard marks are stored per user on the
 * server.
 */
package com.ixbedor.exam.esthetician.repository

import androidx.test.core.app.ApplicationProvider
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.map2ExaminerQuestions
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.network.model.tests.TestsRequest
import com.ixbedor.exam.esthetician.network.model.users.UserTokenRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.examapi.ExamApiServer

/**
 * Question sets (XOR-encoded), answers, test statistics, available tests and flashcard
 * marks through TestsRepository against the exam API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TestsRepositoryTest {

    private lateinit var server: ExamApiServer
    private lateinit var token: String

    @Before
    fun setUp() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<App>()
        server = ExamApiServer(app.apiServerUrl, app.apiKey, app.xorKey).start()
        PreferencesManager.userToken = ""
        val event = UserRepository.createUserToken() as UIEvent.Result
        token = (event.result as UserTokenRequest.Response).userToken
        PreferencesManager.userToken = token
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The casts make a test fail at once when a call returns anything but a Result holding
     * questions.
     */
    private fun questions(event: UIEvent) = (event as UIEvent.Result).result as TestsRequest.QuestionsResponse

    @Test
    fun questionSetDecodedAnsweredAndCounted() = runBlocking {
        val set = questions(TestsRepository.getTenQuestions(1))
        // An unpaid user gets the course's ten free questions, HTML, image and multiple answers included.
        assertEquals((1..10).toList(), set.questions.map { it.id })
        // Indices are zero-based, so examiner[1] is question 2 and examiner[3] is question 4.
        val examiner = set.questions.map2ExaminerQuestions()
        assertEquals("<p>Which cells produce <b>melanin</b>?</p>", examiner[1].questionHtml)
        assertTrue(examiner[2].image!!.endsWith("/images/lamp.png"))
        assertTrue(examiner[3].multiple)
        assertEquals(listOf(41, 42), examiner[3].answers.filter { it.correct }.map { it.id })

        // Every question gets exactly its correct answers except question 4, which gets 41 alone
        // out of its correct 41 and 42. That makes question 4 the one wrong answer.
        val finished = set.questions.map { q ->
            val answers = if (q.id == 4) listOf(41) else q.answers.filter { it.correct }.map { it.id }
            val event = TestsRepository.questAnswer(set.userTestId, q.id, answers) as UIEvent.Result
            (event.result as TestsRequest.QuestAnswerResponse).isTestFinished
        }
        // Only the tenth answer finishes the test: nine false, then true.
        assertEquals(List(9) { false } + true, finished)

        val stats = ((TestsRepository.getStatistics(set.userTestId) as UIEvent.Result).result as TestsRequest.StatsResponse).stats
        // One wrong answer out of ten still counts as a pass.
        assertEquals(9 to 1, stats.correct to stats.incorrect)
        assertTrue(stats.isPassed)
        // The per-question correct flags are 1 or 0, and the fourth entry, question 4, is 0.
        assertEquals(listOf(1, 1, 1, 0), stats.questions.take(4).map { it.correct })

        // The question answered wrong is the missed set.
        assertEquals(listOf(4), questions(TestsRepository.getMissedQuestion(1)).questions.map { it.id })
    }

    @Test
    fun setsByType() = runBlocking {
        val timed = questions(TestsRepository.getTimedQuestions(2))
        // timeLeft is in seconds: 20 * 60 is 1200, twenty minutes.
        assertEquals(20 * 60, timed.timeLeft)
        assertFalse(timed.questions.any { it.id == 23 || it.id == 24 })
        assertEquals(1, questions(TestsRepository.getTodayQuestion(1)).questions.size)
        assertEquals(10, questions(TestsRepository.getRandomQuestions(2)).questions.size)

        // A paid test is flagged paid and holds nothing for an unpaid user.
        val paid = questions(TestsRepository.getQuestions(1, 102))
        assertTrue(paid.paid)
        // The set still comes back and is flagged paid, but with an empty question list rather
        // than an error.
        assertTrue(paid.questions.isEmpty())
        assertEquals(listOf(1, 2, 3, 4, 5, 6), questions(TestsRepository.getQuestions(1, 101)).questions.map { it.id })
    }

    @Test
    fun availableTestsAndFreeCard() = runBlocking {
        // The free card is null until getAvailableTests has been called.
        assertEquals(null, TestsRepository.getFreeTestCard())
        assertTrue(TestsRepository.getAvailableTests(2) is UIEvent.Result)
        assertEquals(201, TestsRepository.getFreeTestCard()?.id)
        val set = questions(TestsRepository.getQuestions(2, 201))
        TestsRepository.questAnswer(set.userTestId, 13, listOf(132))
        // The card is read again only after this second fetch, so the answer to question 13 shows
        // up through the new list.
        TestsRepository.getAvailableTests(2)
        val card = TestsRepository.getFreeTestCard()!!
        assertEquals(6 to 16, card.count to card.correctProgress)
    }

    @Test
    fun flashcardMarkReachesServer() = runBlocking {
        assertTrue(TestsRepository.markFlashcard(7, true) is UIEvent.Empty)
        TestsRepository.markFlashcard(8, false)
        // Marks are kept per flashcard id, with the true or false value as sent.
        assertEquals(mapOf(7 to true, 8 to false), server.users.getValue(token).marks)
    }
}
