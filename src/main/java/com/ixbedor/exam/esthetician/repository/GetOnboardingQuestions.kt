/*
 * Fetches a course's onboarding questions by passing onboardingQuestionRequest as a lambda to
 * NetworkWorker with OnboardingQuestionDecoder, then maps the result to a UIEvent.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent

internal suspend fun getOnboardingQuestions(courseId: Int): UIEvent {
    val response = NetworkWorker.execute(
        request = { onboardingQuestionRequest(courseId) },
        decoder = OnboardingQuestionDecoder
    )
    return TestsRepository.parseResponse(response)
}
