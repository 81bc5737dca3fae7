/*
 * Decodes the questions response by forwarding the raw string to
 * TestsRepository.prepareDecodeResponse, the same call every other decoder here uses.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.IGeneralResponse

internal data object QuestionsDecoder : (String) -> IGeneralResponse<*> {
    override fun invoke(response: String): IGeneralResponse<*> {
        return TestsRepository.prepareDecodeResponse(response)
    }
}
