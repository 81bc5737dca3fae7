/*
 * Sets up process-wide state when the app starts. It reads server addresses and keys from manifest
 * meta-data, builds the Api, starts the Amplitude, Firebase, Facebook and Otter analytics clients,
 * and exposes itself through App.instance. Other code reaches the Api, the keys and the lazily
 * built Room database through that instance, so it must run after onCreate has assigned them.
 */
package com.ixbedor.exam.esthetician

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.room.Room
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.weltarel.examiner.core.network.NetworkWorker
import com.ixbedor.exam.esthetician.analytics.AnalyticsHelper
import com.ixbedor.exam.esthetician.core.database.AppDatabase
import com.ixbedor.exam.esthetician.network.Api
import com.quavitor.analytics.OtterAnalyticsClient

class App : Application() {

    /**
     * Each client is assigned once in onCreate; the private setters keep other code from replacing
     * it.
     */
    lateinit var amplitudeAnalytics: AmplitudeClient
        private set
    lateinit var firebaseAnalytics: FirebaseAnalytics
        private set
    lateinit var facebookAnalytics: AppEventsLogger
        private set

    /** The exam API: server URL, the API key every request sends, the XOR key of question sets. */
    lateinit var apiServerUrl: String
        private set
    lateinit var apiKey: String
        private set
    lateinit var xorKey: String
        private set
    lateinit var api: Api
        private set

    /**
     * Built on first access rather than in onCreate, so startup does not open the database; by
     * lazy makes every caller share one instance.
     */
    val database: AppDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, AppDatabase.NAME).build()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so App.instance is usable by everything onCreate starts below, including
        // the Otter listener.
        instance = this

        // Server addresses and keys are manifest meta-data, so each build points where it must.
        val settings = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        // The three exam keys must be present: a missing one makes !! throw, and the app stops
        // during startup.
        apiServerUrl = settings.getString(EXAM_API_URL)!!
        apiKey = settings.getString(EXAM_API_KEY)!!
        xorKey = settings.getString(EXAM_XOR_KEY)!!
        // The second argument is true only in builds whose manifest marks them debuggable.
        api = Api(NetworkWorker(apiServerUrl, applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0))

        amplitudeAnalytics = Amplitude.getInstance()
            .initialize(this, settings.getString(AMPLITUDE_API_KEY))
            .setServerUrl(settings.getString(AMPLITUDE_SERVER_URL))
        // FirebaseInitProvider would do this from the AAR's manifest, which this build does not merge
        FirebaseApp.initializeApp(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        FacebookSdk.sdkInitialize(this)
        facebookAnalytics = AppEventsLogger.newLogger(this)

        OtterAnalyticsClient.instance.apply {
            // Missing Otter keys are passed as empty strings rather than null.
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
        const val EXAM_API_URL = "exam_api_url"
        const val EXAM_API_KEY = "exam_api_key"
        const val EXAM_XOR_KEY = "exam_xor_key"

        lateinit var instance: App
            private set
    }
}
