/*
 * Hosts the app's single screen and, each time it is created, asks the Otter analytics client to
 * register this install under the device's ANDROID_ID.
 */
package com.ixbedor.exam.esthetician

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltarel.examiner.core.ui.AbsActivity
import com.quavitor.analytics.OtterAnalyticsClient
import com.ixbedor.exam.esthetician.databinding.ActivityMainBinding

/**
 * The app's one activity: activity__main holds the NavHostFragment `navigation`, whose graph
 * (res/xml/nav_graph.xml) starts at NavigationFragment, the splash.
 */
class MainActivity : AbsActivity<ActivityMainBinding>() {

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): ActivityMainBinding =
        ActivityMainBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change; repeat calls
        // rely on the client's own registered-already check.
        registerInstallation()
    }

    /**
     * The Otter client registers the install once, through a hidden page in this screen; when it
     * is ready its listeners run, the splash's among them. Registered already: no-op. The splash's
     * retry calls it again when the first try failed (offline).
     */
    fun registerInstallation() {
        // Settings.Secure can return null for ANDROID_ID; orEmpty passes an empty string instead.
        // The third argument is always null here.
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        OtterAnalyticsClient.instance.registerInstallation(binding.root, androidId, null)
    }
}
