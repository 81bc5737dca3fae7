/*
 * Launches a registered user to the dashboard and polls Room through CoursesRepository until the
 * countries from the server are stored. It then checks their order, the first country's languages
 * and that language's states.
 */
package com.ixbedor.exam.esthetician.module

import com.ixbedor.exam.esthetician.AppRun
import com.ixbedor.exam.esthetician.launchRegistered
import com.ixbedor.exam.esthetician.repository.CoursesRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dashboard stores the server's configuration in Room. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {

    @Test
    fun dashboardStoresTheCountries() = AppRun().use { run ->
        run.launchRegistered()
        // Sorted by sort so the order checked does not depend on the order rows are stored in.
        val stored = { runBlocking { CoursesRepository.getDBCountries() }.sortedBy { it.sort } }
        run.idleUntil { stored().isNotEmpty() }
        assertEquals(listOf("US", "CA"), stored().map { it.code })
        val us = stored().first().languages!!
        assertEquals(listOf("en", "es"), us.map { it.code })
        assertEquals(listOf("California", "Texas"), us.first().states!!.map { it.name })
    }
}
