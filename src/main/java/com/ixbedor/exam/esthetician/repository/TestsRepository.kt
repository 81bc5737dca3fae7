/*
 * Wraps the tests API for the screens. Every public suspend call runs inside prepareRequest from
 * BaseRepository and yields what it returns. The import aliases rename this package's top-level
 * fetchers so they do not clash with the object's own getQuestions, getMissedQuestion and
 * getRandomQuestions. Available tests are also cached in the database's testCards table, and
 * getFreeTestCard reads that table back without any network call.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.IGeneralResponse
import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.network.XorConverter
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.BaseRepository
import com.ixbedor.exam.esthetician.network.model.General
import com.ixbedor.exam.esthetician.network.model.tests.TestsRequest
import com.ixbedor.exam.esthetician.repository.getMissedQuestion as fetchMissedQuestion
import com.ixbedor.exam.esthetician.repository.getQuestions as fetchQuestions
import com.ixbedor.exam.esthetician.repository.getRandomQuestions as fetchRandomQuestions

/**
 * Question sets, answers, test statistics, available tests and flashcard marks. Each question set
 * and the statistics are fetched by a top-level function of this package.
 */
object TestsRepository : BaseRepository() {

    /**
     * A question set comes XOR-encoded with the key of the app's settings; decoded, it is the
     * General envelope around a QuestionsResponse.
     */
    fun prepareDecodeResponse(response: String): IGeneralResponse<*> =
        XorConverter.toModel<TestsRequest.QuestionsResponse, General<TestsRequest.QuestionsResponse>>(
            response, App.instance.xorKey
        )

    suspend fun getQuestions(courseId: Int, freeTestId: Int? = null) =
        prepareRequest { fetchQuestions(courseId, freeTestId) }

    /**
     * The Event-suffixed fetchers are called by their own names, because no member of this object
     * shares them.
     */
    suspend fun getTenQuestions(courseId: Int) = prepareRequest { fetchTenQuestionsEvent(courseId) }

    suspend fun getMissedQuestion(courseId: Int) = prepareRequest { fetchMissedQuestion(courseId) }

    suspend fun getRandomQuestions(courseId: Int) = prepareRequest { fetchRandomQuestions(courseId) }

    suspend fun getTodayQuestion(courseId: Int) = prepareRequest { fetchTodayQuestionEvent(courseId) }

    suspend fun getTimedQuestions(courseId: Int) = prepareRequest { fetchTimedQuestionsEvent(courseId) }

    suspend fun getStatistics(testId: Int) = prepareRequest { fetchStatisticsEvent(testId) }

    /**
     * The course's tests replace the stored test cards.
     */
    suspend fun getAvailableTests(courseId: Int): UIEvent = prepareRequest {
        // parseResponse turns the NetState into a UIEvent. The cache is touched only on
        // UIEvent.Result, so a failed call leaves the stored cards as they were.
        parseResponse(NetworkWorker.execute { api.TESTS.getAvailableTests(courseId) }).also {
            if (it is UIEvent.Result) database.testCards.apply {
                // Dropping before inserting leaves the table holding exactly this response's
                // tests, with no cards kept from an earlier course or call.
                dropAll()
                // The result is cast to AvailableTestsResponse, and a result of any other type
                // throws ClassCastException here.
                insert((it.result as TestsRequest.AvailableTestsResponse).tests)
            }
        }
    }

    /**
     * The first stored test that needs no payment, if any.
     */
    suspend fun getFreeTestCard() = database.testCards.getNoPaidTests().firstOrNull()
}
