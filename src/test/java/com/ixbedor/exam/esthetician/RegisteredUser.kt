/*
 * Two AppRun extensions shared by the tests: one launches a registered user and waits for the
 * dashboard, the other polls until the shown screen is a given fragment type with its view
 * created.
 */
package com.ixbedor.exam.esthetician

import androidx.fragment.app.Fragment

/** Test helper: a registered user as the app stores one (see [AppRun.registered]), run to the dashboard. */
fun AppRun.launchRegistered(course: Int = 1): MainActivity =
    registered(course).launch().also { idleUntilAt(R.id.dashboardFragment) }

/** Runs the app until the screen shown is a [T], and gives it. */
inline fun <reified T : Fragment> AppRun.shown(): T {
    idleUntil { screen is T && screen!!.view != null }
    return screen as T
}
