/*
 * Wraps every reply in its _code, _msg and _data fields; a reply counts as a success only when the
 * code is exactly 200, whatever data holds.
 */
package com.ixbedor.exam.esthetician.network.model

import com.google.gson.annotations.SerializedName
import com.weltarel.examiner.core.network.IGeneralResponse

data class General<T>(
    @SerializedName("_code") override val code: Int,
    @SerializedName("_msg") override val message: String?,
    @SerializedName("_data") override var data: T?
) : IGeneralResponse<T> {

    override fun isSuccess(): Boolean = code == 200
}
