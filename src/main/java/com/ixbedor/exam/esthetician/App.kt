package com.ixbedor.exam.esthetician

import android.app.Application
import android.content.pm.PackageManager
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixbedor.exam.esthetician.analytics.AnalyticsHelper
import com.quavitor.analytics.OtterAnalyticsClient

class App : Application() {

    lateinit var amplitudeAnalytics: AmplitudeClient
        private set
    lateinit var firebaseAnalytics: FirebaseAnalytics
        private set
    lateinit var facebookAnalytics: AppEventsLogger
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Server addresses and keys are manifest meta-data, so each build points where it must.
        val settings = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        amplitudeAnalytics = Amplitude.getInstance()
            .initialize(this, settings.getString(AMPLITUDE_API_KEY))
            .setServerUrl(settings.getString(AMPLITUDE_SERVER_URL))
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        facebookAnalytics = AppEventsLogger.newLogger(this)

        OtterAnalyticsClient.instance.apply {
            init(this@App, settings.getString(OTTER_API_KEY).orEmpty(), settings.getString(OTTER_URL).orEmpty())
            // The splash waits for the analytical id that the sync stores once the client is ready.
            addOnInitListener { AnalyticsHelper.syncInternalUser() }
        }
    }

    companion object {
        private const val OTTER_API_KEY = "com.quavitor.analytics.API_KEY"
        private const val OTTER_URL = "com.quavitor.analytics.URL"
        private const val AMPLITUDE_API_KEY = "com.amplitude.API_KEY"
        private const val AMPLITUDE_SERVER_URL = "com.amplitude.SERVER_URL"

        lateinit var instance: App
            private set
    }
}
