/*
 * Builds a settings screen that shows premium status, account details, the exam mode and the
 * active course, and sends each row to navigation, an external page or the app store. When the
 * view is created, it registers a broadcast receiver that hides the unlock-premium row once a
 * premium-available flag arrives. The same receiver is unregistered in onDestroyView. The active
 * course loads off the main thread and is written back on the UI thread, where it also sets
 * selectedCourse, which the course row reads when tapped.
 */
package com.ixbedor.exam.esthetician.module.settings

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.utils.appStoreIntent
import com.weltarel.examiner.core.utils.openUrl
import com.weltarel.examiner.core.utils.registerBroadcasts
import com.weltarel.examiner.core.utils.safeNavigate
import com.weltarel.examiner.core.utils.unregisterBroadcasts
import com.quavitor.analytics.OtterAnalyticsClient
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.databinding.FragmentSettingsBinding
import com.ixbedor.exam.esthetician.repository.CoursesRepository

class SettingsFragment : AbsFragment<FragmentSettingsBinding>() {

    companion object {
        const val ARGS_SETTINGS_IS_PREMIUM_AVAILABLE = "args__premium_available"

        private const val NO_SELECT_COURSE = 0
    }

    /**
     * Lazy, so the single instance registered in onViewCreated is the same one unregistered in
     * onDestroyView. It only ever hides the unlock row; a false or missing extra leaves visibility
     * as it was.
     */
    private val broadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    val isPremiumAvailable =
                        it.getBooleanExtra(ARGS_SETTINGS_IS_PREMIUM_AVAILABLE, false)
                    if (isPremiumAvailable)
                        getBinding()?.actionUnlockPremium?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Holds the active course id once it has loaded. It stays NO_SELECT_COURSE (0) until then, or
     * when no active course exists, and that decides which navigation call the course row makes.
     */
    var selectedCourse = NO_SELECT_COURSE

    override fun getBindingResult(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSettingsBinding =
        FragmentSettingsBinding.inflate(inflater, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AmplitudeAnalytics.openSettingsScreen()
        registerBroadcasts(context, broadcastReceiver, ARGS_SETTINGS_IS_PREMIUM_AVAILABLE)
        getBinding()?.apply {
            actionUnlockPremium.apply {
                // The unlock row and the premium group use opposite conditions on the same
                // paid-access check, so while paid access is reported one of them is hidden and
                // the other shown.
                visibility =
                    if (!OtterAnalyticsClient.getInstance().isPaidAccessAvailable()) View.VISIBLE else View.GONE
                setOnClickListener {
                    getDefaultNavigation()?.safeNavigate(
                        SettingsFragmentDirections.actionSettingsFragmentToPaymentActivity()
                    )
                }
            }
            groupPremium.visibility =
                if (OtterAnalyticsClient.getInstance().isPaidAccessAvailable()) View.VISIBLE else View.GONE

            val analyticsClient = OtterAnalyticsClient.getInstance()
            val userId = analyticsClient.getUserID()
            // Each account row is shown only for a non-empty value, while text is set for any
            // non-null value, so an empty string still sets text on a hidden view.
            userIdValue.visibility = if (userId.orEmpty().isNotEmpty()) View.VISIBLE else View.GONE
            if (userId != null) userIdValue.setText(userId)
            val validDate = analyticsClient.getUserValidDate()
            actionValidTill.visibility =
                if (validDate.orEmpty().isNotEmpty()) View.VISIBLE else View.GONE
            if (validDate != null) validTillValue.setText(validDate)
            val paymentDate = analyticsClient.getUserPaymentDate()
            actionMemberSince.visibility =
                if (paymentDate.orEmpty().isNotEmpty()) View.VISIBLE else View.GONE
            if (paymentDate != null) memberSinceValue.setText(paymentDate)

            actionBack.setOnClickListener {
                getDefaultNavigation()?.popBackStack()
            }

            actionExamMode.apply {
                val selectedMode = PreferencesManager.registrationStates?.mode
                selectedMode?.let {
                    // The stored mode is used directly as an index into the exam-mode string
                    // array, so mode 1 shows the second entry. With no stored mode the label is
                    // left as laid out.
                    val options = resources.getStringArray(R.array.array__exam_mode)
                    examModeValue.text = options[selectedMode]
                }
                setOnClickListener {
                    getDefaultNavigation()?.safeNavigate(
                        SettingsFragmentDirections.actionSettingsFragmentToExamModeFragment(
                            openFromMenu = true
                        )
                    )
                }
            }

            actionRateUs.setOnClickListener {
                // If no activity can handle the store intent, a long toast is shown instead of
                // letting the exception escape the click handler.
                try {
                    startActivity(appStoreIntent(activity))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        requireContext(),
                        R.string.arg__google_service_unavailable,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }

            actionContacts.setOnClickListener {
                AmplitudeAnalytics.selectActionSetting(it.tag.toString())
                openUrl(requireContext(), "https://examapp.example/contact")
            }

            actionTerms.setOnClickListener {
                AmplitudeAnalytics.selectActionSetting(it.tag.toString())
                openUrl(requireContext(), "https://examapp.example/terms")
            }

            actionPrivacy.setOnClickListener {
                AmplitudeAnalytics.selectActionSetting(it.tag.toString())
                openUrl(requireContext(), "https://examapp.example/policy")
            }

            actionSelectCourse.setOnClickListener {
                // With a loaded course, the tap is logged and the id is passed to the course
                // picker. Before loading finishes, or when there is no active course, the picker
                // opens without an id and nothing is logged.
                if (selectedCourse != NO_SELECT_COURSE) {
                    AmplitudeAnalytics.selectActionSetting(it.tag.toString())
                    getDefaultNavigation()?.safeNavigate(
                        SettingsFragmentDirections.actionSettingsFragmentToSelectCoursesFragment(
                            selectedCourse,
                            isMenu = true
                        )
                    )
                } else {
                    getDefaultNavigation()?.safeNavigate(
                        SettingsFragmentDirections.actionSettingsFragmentToSelectCoursesFragment(
                            isMenu = true
                        )
                    )
                }
            }

            // The repository read runs in launchIO, and the views and selectedCourse are changed
            // only inside launchUI. A null result leaves both the title and selectedCourse
            // unchanged.
            launchIO {
                val course = CoursesRepository.getActiveCourse()
                course?.let {
                    launchUI {
                        courseTitle.setText(it.name)
                        selectedCourse = it.id
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so the receiver does not outlive the view
        // whose binding it changes.
        unregisterBroadcasts(context, broadcastReceiver)
    }

    override fun getNavigationID() = R.id.navigation
}
