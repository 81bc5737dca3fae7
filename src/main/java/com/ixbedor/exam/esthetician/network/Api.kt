/*
 * Creates every API service once, when Api is constructed, by asking the NetworkWorker for an
 * implementation of each interface. After that, the properties always hand out those same
 * instances.
 */
package com.ixbedor.exam.esthetician.network

import com.weltarel.examiner.core.network.NetworkWorker
import com.ixbedor.exam.esthetician.network.api.CourseApi
import com.ixbedor.exam.esthetician.network.api.FlashcardsApi
import com.ixbedor.exam.esthetician.network.api.PaymentsApi
import com.ixbedor.exam.esthetician.network.api.StatsApi
import com.ixbedor.exam.esthetician.network.api.TestEncodeApi
import com.ixbedor.exam.esthetician.network.api.TestsApi
import com.ixbedor.exam.esthetician.network.api.UserApi

/**
 * Holds the app's API services, all made by one NetworkWorker. TESTS_ENCODE comes from its
 * scalars service, so its calls give the raw (encoded) body as a String.
 */
class Api(worker: NetworkWorker) {
    /**
     * Properties are initialized in declaration order during construction, so every getService
     * call happens then, never on first use.
     */
    val USER: UserApi = worker.getService(UserApi::class.java)
    val TESTS_ENCODE: TestEncodeApi = worker.getService(TestEncodeApi::class.java, encode = true)
    val COURSE: CourseApi = worker.getService(CourseApi::class.java)
    val TESTS: TestsApi = worker.getService(TestsApi::class.java)
    val PAYMENTS: PaymentsApi = worker.getService(PaymentsApi::class.java)
    val STATS: StatsApi = worker.getService(StatsApi::class.java)
    val FLASHCARDS: FlashcardsApi = worker.getService(FlashcardsApi::class.java)
}
