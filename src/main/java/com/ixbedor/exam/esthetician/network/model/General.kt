package com.ixbedor.exam.esthetician.network.model

import com.google.gson.annotations.SerializedName
import com.weltarel.examiner.core.network.IGeneralResponse

data class General<T>(
    @SerializedName("_code") private val code: Int,
    @SerializedName("_msg") private val message: String?,
    @SerializedName("_data") private var data: T?
) : IGeneralResponse<T> {

    override fun getCode(): Int? = code
    override fun getMessage(): String? = message
    override fun getData(): T? = data
    override fun setData(data: T) {this.data = data}
    /**
     * Success means exactly code 200; any other code, including other 2xx values, counts as
     * failure.
     */
    override fun isSuccess(): Boolean = code == 200
}
