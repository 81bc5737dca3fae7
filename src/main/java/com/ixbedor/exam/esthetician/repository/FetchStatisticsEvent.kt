/*
 * Fetches statistics for one test and turns the network result into a UIEvent.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent

internal suspend fun fetchStatisticsEvent(testId: Int): UIEvent {
    // Uses the plain TESTS api, so no decode hook is passed here.
    val responseState = NetworkWorker.execute(
        call = {
            TestsRepository.api.TESTS.getStatistics(testId = testId)
        }
    )
    return TestsRepository.parseResponse(responseState = responseState)
}
