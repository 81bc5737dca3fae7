/*
 * Drives the whole app inside a Robolectric unit test. Constructing an AppRun starts the exam API
 * and analytics servers, resets the app's singletons, sets the network state and runs
 * App.onCreate; launch then builds MainActivity. The other members read navigation state, run the
 * main looper until a condition holds, and answer the analytics client's hidden WebView page, as
 * online or offline. Order matters: launch or recreate must come before destination, screen, page
 * or showPage, because all of them read activity. registered relies on the servers and app setup
 * from the constructor, and close stops both servers.
 */
package com.ixbedor.exam.esthetician

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager.ProfileMetaModel
import com.ixbedor.exam.esthetician.network.model.users.UserTokenRequest
import com.ixbedor.exam.esthetician.repository.UserRepository
import com.weltarel.examiner.core.ui.UIEvent
import kotlinx.coroutines.runBlocking
import com.quavitor.analytics.OtterAnalyticsClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.examapi.ExamApiServer
import stubs.otter.OtterServer
import java.net.URI
import java.time.Duration

/**
 * Test helper: the app as its users run it, under Robolectric, against the stand-in servers on
 * this machine, as a fresh install. The app's singletons outlive a Robolectric test, so the Otter
 * client and the stored preferences are dropped and App's setup runs again.
 */
class AppRun(online: Boolean = true) : AutoCloseable {
    val app: App = ApplicationProvider.getApplicationContext()
    /**
     * The analytics client's URL and API key are read from the manifest meta-data, so the local
     * server is set up to match the app's own configuration.
     */
    private val settings = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
    private val otterUrl = URI(settings.getString("com.quavitor.analytics.URL")!!)
    /**
     * Started at once, so it is listening before App.onCreate makes any call.
     */
    val examApi = ExamApiServer(app.apiServerUrl, app.apiKey, app.xorKey).start()
    /**
     * Listens on the port of the configured analytics URL, where the app will send its requests.
     */
    val otter = OtterServer(settings.getString("com.quavitor.analytics.API_KEY")!!, otterUrl.port)
    lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>
    /** The exam API user the app holds, once [registered]. */
    lateinit var token: String
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)
    /**
     * Captured before any change, so going back online restores the device's original network
     * info.
     */
    private val network = connectivity.activeNetworkInfo

    /** The device's network: Wi-Fi, or none. */
    var online = online
        set(value) {
            // Offline clears the active network info. Online restores it and also marks the active
            // network as Wi-Fi for code that checks NetworkCapabilities.
            shadowOf(connectivity).setActiveNetworkInfo(if (value) network else null)
            if (value) shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
            field = value
        }

    init {
        // Clearing the static created field lets this test make a new analytics client instead of
        // finding one left from an earlier test.
        OtterAnalyticsClient::class.java.getDeclaredField("created").apply { isAccessible = true }.set(null, null)
        // prefs$delegate is the lazy delegate behind PreferencesManager.prefs. Taking its value
        // forces the SharedPreferences open, and commit makes the clear finish before onCreate
        // reads them.
        val prefs = PreferencesManager::class.java.getDeclaredField("prefs\$delegate").apply { isAccessible = true }
        ((prefs.get(null) as Lazy<*>).value as SharedPreferences).edit().clear().commit()
        // The property initializer writes the field without calling the setter. This assignment
        // goes through the setter, so the network is set before App.onCreate runs.
        this.online = online
        app.onCreate()
    }

    /** Creates MainActivity and plays the browser for the Otter client's hidden page, if it asks for one. */
    fun launch(): MainActivity {
        // setup takes the activity through create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        if (page != null) showPage()
        return activity
    }

    /** Recreates MainActivity from its saved state, as a rotation does. */
    fun recreate() {
        activity = controller.recreate().get()
        // Idling runs the work posted during recreation before the page is looked for.
        shadowOf(Looper.getMainLooper()).idle()
        if (page != null) showPage()
    }

    /**
     * Only the newest WebView added directly to the activity's root is seen; WebViews nested
     * deeper are not found.
     */
    private val page get() = activity.binding.root.children.filterIsInstance<WebView>().lastOrNull()
    /**
     * The page handled last, so showPage waits for a newer one instead of handling the same page
     * twice.
     */
    private var shown: WebView? = null

    /** Plays the browser for the client's newest hidden page, once there (offline: it fails). */
    fun showPage() {
        // If no new page appears, idleUntil fails after its 20-second default.
        idleUntil { page.let { it != null && it != shown } }
        val page = page!!.also { shown = it }
        // Online, the analytics server serves the page. Offline, the load fails the way it does on
        // a device with no connection.
        if (online) OtterServer.showPage(page) else shadowOf(page).webViewClient.failLoad(page)
    }

    /**
     * Calls the page's own WebViewClient callbacks in the order a WebView uses for a failed load:
     * onReceivedError, then onPageFinished with the same URL.
     */
    private fun WebViewClient.failLoad(page: WebView) {
        val url = shadowOf(page).lastLoadedUrl
        // The request carries the last loaded URL and is marked as a main-frame GET with no
        // gesture or redirect, as a page load is.
        onReceivedError(page, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_INTERNET_DISCONNECTED"
        })
        onPageFinished(page, url)
    }

    /**
     * A user as registration leaves one: a token from users/new, the course picked and stored in
     * Room, every step filled (exam [mode]: 0 full support), registration and exam date passed.
     */
    fun registered(course: Int = 1, mode: Int = 0) = apply {
        // runBlocking makes the token request and the course selection finish before the
        // preferences below are written.
        runBlocking {
            // The casts throw if the user call did not succeed, so the test stops here instead of
            // going on without a token.
            token = ((UserRepository.createUserToken() as UIEvent.Result).result as UserTokenRequest.Response).userToken
            // Stored before the course call, because its requests take their default _user_token
            // from PreferencesManager.
            PreferencesManager.userToken = token
            RegisterVM.execGetCourseAndSelectCourse(course)
        }
        // Every registration step gets a value so that no step is left empty. mode is passed
        // through as given, and the exam value is fixed.
        PreferencesManager.registrationStates = ProfileMetaModel(course = course, exam = "2030-01-01", goals = "pass",
            subTheme = "skin", mode = mode, time = "20", tests = "5", study = 1)
        PreferencesManager.registrationPassed = true
        PreferencesManager.isExamDateScreenPassed = true
    }

    /** The nav graph's current destination id, and the fragment shown there. */
    val destination: Int? get() = navHost.navController.currentDestination?.id
    /**
     * The fragment the nav host currently shows, or null before one is set.
     */
    val screen: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment
    /**
     * Looked up by R.id.navigation in the activity's fragment manager; the cast fails if that id
     * holds another kind of fragment.
     */
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.navigation) as NavHostFragment

    /** Runs the main looper (its clock moving on) and the servers until [done], or fails. */
    fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        // The deadline runs on wall-clock time. The looper's clock is separate and moves 50 ms per
        // round, so 20 real seconds cover many more seconds of app time.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // The failure message names the current destination's resource entry, or null when
            // there is no destination.
            check(System.currentTimeMillis() < end) { "timed out at ${destination?.let(app.resources::getResourceEntryName)}" }
            // Moving the looper clock forward runs the app's delayed posts and timers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The short real sleep lets the server threads answer requests between rounds.
            Thread.sleep(5)
        }
    }

    /** Waits until the graph is at [destinationId] and, for a fragment destination, its fragment is shown. */
    fun idleUntilAt(destinationId: Int) = idleUntil {
        // An activity destination counts as reached once the id matches. A fragment destination
        // also needs the shown fragment to be of the destination's class and resumed. For example,
        // right after a navigate the id may already match while the old fragment is still primary,
        // so the wait continues.
        destination == destinationId && (navHost.navController.currentDestination as? FragmentNavigator.Destination)
            ?.let { it.className == screen?.javaClass?.name && screen!!.isResumed } ?: true
    }

    /**
     * Stops both servers and leaves the activity as it is.
     */
    override fun close() {
        examApi.stop()
        otter.close()
    }
}
