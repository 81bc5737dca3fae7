/*
 * Decodes missed-question response text by handing the whole string to
 * TestsRepository.prepareDecodeResponse, the same call the other decoders here use.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.IGeneralResponse

internal data object MissedQuestionDecoder : (String) -> IGeneralResponse<*> {
    override fun invoke(response: String): IGeneralResponse<*> {
        return TestsRepository.prepareDecodeResponse(response)
    }
}
