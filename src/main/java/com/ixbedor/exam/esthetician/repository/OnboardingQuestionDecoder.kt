/*
 * Decodes onboarding-question response text as a function object that NetworkWorker can take
 * directly, forwarding the string to prepareDecodeResponse.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.IGeneralResponse

internal data object OnboardingQuestionDecoder : (String) -> IGeneralResponse<*> {
    override fun invoke(response: String): IGeneralResponse<*> {
        return TestsRepository.prepareDecodeResponse(response)
    }
}
