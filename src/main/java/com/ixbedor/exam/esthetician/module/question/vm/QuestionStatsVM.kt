/*
 * Fetches statistics for one test from the repository and sends an event to observers. On success
 * it also keeps that test's question list, which the questions property then exposes.
 */
package com.ixbedor.exam.esthetician.module.question.vm

import com.weltarel.examiner.core.ui.AbsViewModel
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.network.model.tests.TestsRequest
import com.ixbedor.exam.esthetician.repository.TestsRepository

class QuestionStatsVM : AbsViewModel() {

    private var _questions: List<TestsRequest.StatsQuestion> = mutableListOf()
    val questions get() = _questions

    suspend fun execTestStats(testId: Int) {
        sendEvent(TestsRepository.getStatistics(testId).let {
            if (it is UIEvent.Result) {
                // A Result is expected to carry a StatsResponse; any other payload makes this cast
                // throw.
                val stats = (it.result as TestsRequest.StatsResponse).stats
                _questions = stats.questions
                // Observers get only the stats, not the whole response; other events pass through
                // unchanged and leave questions as they were.
                UIEvent.Result(stats)
            } else it
        })
    }
}
