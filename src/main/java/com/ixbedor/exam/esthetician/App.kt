package com.ixbedor.exam.esthetician

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.room.Room
import com.weltarel.examiner.core.network.NetworkWorker
import com.ixbedor.exam.esthetician.core.database.AppDatabase
import com.ixbedor.exam.esthetician.network.Api

/**
 * The application: holds the API services, the database and the settings of the exam API, read
 * from the manifest's meta-data (server URL, API key, XOR key of the question sets).
 */
class App : Application() {

    lateinit var apiServerUrl: String
        private set
    lateinit var apiKey: String
        private set
    lateinit var xorKey: String
        private set
    lateinit var api: Api
        private set

    val database: AppDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, AppDatabase.NAME).build()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        @Suppress("DEPRECATION")
        val settings = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        apiServerUrl = settings.getString(SETTING_API_URL)!!
        apiKey = settings.getString(SETTING_API_KEY)!!
        xorKey = settings.getString(SETTING_XOR_KEY)!!
        val isDebug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        api = Api(NetworkWorker(apiServerUrl, isDebug))
    }

    companion object {
        const val SETTING_API_URL = "exam_api_url"
        const val SETTING_API_KEY = "exam_api_key"
        const val SETTING_XOR_KEY = "exam_xor_key"

        lateinit var instance: App
            private set
    }
}
