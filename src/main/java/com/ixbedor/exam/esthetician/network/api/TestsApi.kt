package com.ixbedor.exam.esthetician.network.api

/**
 * Private to this file, so the same name in UserApi.kt does not clash.
 */
private const val COUNTER = "api/tests"
