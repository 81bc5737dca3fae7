/*
 * Checks that the app's packaged resources resolve under Robolectric: a layout inflates under the
 * app theme and holds its splash status view, and the array resource maps back to its entry name
 * and holds seven items.
 */
package com.ixbedor.exam.esthetician

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application in the config keeps the app's own start-up out of this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {

	@Test
	fun layoutInflatesFromThePackagedResourcesWithRJavaNumbers() {
		val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Esthetician)
		val root = LayoutInflater.from(context).inflate(R.layout.fragment__navigation, null)
		assertNotNull(root.findViewById<TextView>(R.id.splashStatus))
		assertEquals("array__weeks", context.resources.getResourceEntryName(R.array.array__weeks))
		assertEquals(7, context.resources.getStringArray(R.array.array__weeks).size)
	}
}
