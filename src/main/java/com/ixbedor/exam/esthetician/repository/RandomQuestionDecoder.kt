/*
 * Decodes random-question response text; like every decoder here, it only forwards the string to
 * prepareDecodeResponse.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.IGeneralResponse

internal data object RandomQuestionDecoder : (String) -> IGeneralResponse<*> {
    override fun invoke(response: String): IGeneralResponse<*> {
        return TestsRepository.prepareDecodeResponse(response)
    }
}
