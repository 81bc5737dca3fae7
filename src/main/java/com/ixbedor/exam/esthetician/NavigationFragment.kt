/*
 * Runs the start-up screen. It logs first-launch analytics, waits for the Otter analytics client
 * to initialise and then picks a destination to navigate to. The Otter init listener and the two
 * retry dialogs post events to the view model. The single collector started in onViewCreated
 * reacts to them by showing dialogs, updating the splash status text, starting login or user
 * loading off the main thread, or navigating. The stored analytical user id is compared with the
 * client's anonymous id to choose between logging in again and navigating at once.
 */
package com.ixbedor.exam.esthetician

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.ui.UIEvent.NetworkUnavailable
import com.weltarel.examiner.core.ui.UIEvent.UnregisterError
import com.weltarel.examiner.core.utils.isNetworkAvailable
import com.weltarel.examiner.core.utils.safeNavigate
import com.weltarel.examiner.core.utils.showDialog
import com.quavitor.analytics.OtterAnalyticsClient
import com.ixbedor.exam.esthetician.UserOperationVM.ExecuteUserDataShow
import com.ixbedor.exam.esthetician.UserOperationVM.ExecutedAuth
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.analytics.FireAnalytics
import com.ixbedor.exam.esthetician.core.dialog.NetworkUnavailableDialog
import com.ixbedor.exam.esthetician.core.dialog.RequestErrorDialog
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager.ProfileMetaModel
import com.ixbedor.exam.esthetician.databinding.FragmentNavigationBinding
import kotlinx.coroutines.delay

class NavigationFragment : AbsFragment<FragmentNavigationBinding>() {

    /**
     * Scoped to this fragment, so the event collector and every callback below use the same
     * instance.
     */
    private val viewModel: UserOperationVM by viewModels()

    /**
     * Posted by the network dialog's retry, so that checkAnalyticsInit runs from the event
     * collector instead of inside the dialog callback.
     */
    class UICheckAnalytics : UIEvent()

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentNavigationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is cleared before any navigation here is triggered, so the first-launch events
        // are logged only on the first start.
        if (PreferencesManager.isFirstStartApp) {
            PreferencesManager.isFirstStartApp = false
            FireAnalytics.firstLaunchApp()
            AmplitudeAnalytics.firstLaunchApp()
        }

        // The step indexes R.array.array__initial_status: 0 while waiting, 1 after auth, 2 when
        // registration is not passed.
        setUIInitStatus(0)

        launchUI {
            viewModel.events.collect {
                when (it) {
                    is ExecutedAuth -> {
                        setUIInitStatus(1)

                        launchIO {
                            viewModel.execUserShow()
                        }
                    }
                    is ExecuteUserDataShow -> {
                        // Without a course id the routing checks in navigateScreen apply. With
                        // one, the course is selected and the dashboard opens directly.
                        if (it.courseId == null)
                            navigateScreen()
                        else {
                            RegisterVM.execGetCourseAndSelectCourse(it.courseId)
                            showDashboardScreen()
                        }
                    }
                    is NetworkUnavailable -> {
                        showDialog(
                            getNetworkDialog(),
                            NetworkUnavailableDialog.TAG
                        )
                    }
                    is UnregisterError -> {
                        showDialog(getRequestErrorDialog(), RequestErrorDialog.TAG)
                    }
                    is UICheckAnalytics -> {
                        checkAnalyticsInit()
                    }
                }

            }
        }

        val otter = OtterAnalyticsClient.instance
        otter.addOnInitListener {
            // A null context compares unequal to false, so a detached fragment falls through to
            // the readiness checks instead of reporting no network.
            if (context?.isNetworkAvailable() == false) {
                viewModel.sendEvent(NetworkUnavailable())
            } else {
                // A ready client goes on to the user id check. A registered but not ready client
                // is reported as an error, and an unregistered one triggers nothing here.
                if (otter.isClientReady)
                    doOnActiveQuaviTor(PreferencesManager, otter.anonymousUserID.orEmpty())
                else if (otter.isAppRegistered)
                    viewModel.sendEvent(UnregisterError())
            }
        }
    }

    private fun getNetworkDialog() = NetworkUnavailableDialog.newInstance {
        context?.let { context ->
            if (context.isNetworkAvailable()) {
                viewModel.sendEvent(UICheckAnalytics())
                it.dismiss()
            }
        }
    }

    private fun getRequestErrorDialog() = RequestErrorDialog.newInstance {
        // Unlike the network dialog, this retry calls checkAnalyticsInit directly and shows a
        // toast when still offline.
        if (context?.isNetworkAvailable() == true) {
            checkAnalyticsInit()
            it.dismiss()
        } else Toast.makeText(context, getString(R.string.arg__check_network), Toast.LENGTH_SHORT).show()
    }

    private fun checkAnalyticsInit() {
        // reInit only notifies an unregistered client's listeners: the install is registered again.
        if (!OtterAnalyticsClient.instance.isAppRegistered) return (requireActivity() as MainActivity).registerInstallation()
        // A ready client goes straight to the user id check, as in the init listener.
        if (!OtterAnalyticsClient.instance.isClientReady)
            OtterAnalyticsClient.instance.reInit()
        else doOnActiveQuaviTor(PreferencesManager, OtterAnalyticsClient.instance.anonymousUserID.orEmpty())
    }

    private fun setUIInitStatus(step: Int) {
        getBinding()?.splashStatus?.apply {
            // The step must be a valid index into the array. With no binding this does nothing.
            text = resources.getStringArray(R.array.array__initial_status)[step]
        }
    }

    private fun doOnActiveQuaviTor(pref: PreferencesManager, aid: String) {
        // With no stored id nothing happens. A differing id runs the login again. A matching id
        // shows status 1 if registration passed or 2 if not, waits 1500 ms and then routes through
        // navigateScreen.
        pref.analyticalUserId?.let { userAid ->
            if (userAid != aid) {
                launchIO {
                    viewModel.execLogin()
                }
            } else {
                launchUI {
                    setUIInitStatus(if (pref.registrationPassed) 1 else 2)
                    delay(DELAY_UI_ONBOARDING_STATUS)
                    navigateScreen()
                }
            }
        }
    }

    private fun navigateScreen() {
        // Branches are tested in order and the first match wins. For example, hasUserToken true
        // with registrationPassed false opens registration even if the exam date screen is not
        // passed.
        when {
            (!PreferencesManager.isFirstStartApp && !PreferencesManager.hasUserToken) -> getDefaultNavigation()?.let {
                it.safeNavigate(
                    NavigationFragmentDirections.actionNavigationFragmentToFeaturePagerFragment(
                        PreferencesManager.isFeatureScreenPassed
                    )
                )
            }
            PreferencesManager.hasUserToken && !PreferencesManager.registrationPassed -> {
                // Missing registration state is created and stored, so getMissingStep always has
                // an object to check.
                val metaData = PreferencesManager.registrationStates ?: ProfileMetaModel().also {
                    PreferencesManager.registrationStates = it
                }
                getDefaultNavigation()?.let {
                    // A missing step sends the user to the start of registration, and none missing
                    // opens the assessment preview.
                    it.safeNavigate(
                        if (metaData.getMissingStep() != null) NavigationFragmentDirections.actionNavigationFragmentToRegisterStartFragment()
                        else NavigationFragmentDirections.actionNavigationFragmentToPersonalAssessmentPreviewFragment()
                    )
                }
            }
            !PreferencesManager.isExamDateScreenPassed -> getDefaultNavigation()?.let {
                it.safeNavigate(
                    NavigationFragmentDirections.actionNavigationFragmentToAssessmentExamDateFragment()
                )
            }
            else -> showDashboardScreen()
        }
    }

    /**
     * Also called directly when a course id arrives, which skips every check in navigateScreen.
     */
    private fun showDashboardScreen() {
        getDefaultNavigation()?.safeNavigate(
            NavigationFragmentDirections.actionNavigationFragmentToDashboardFragment()
        )
    }

    override fun getNavigationID() = R.id.navigation

    companion object {

        /**
         * Milliseconds the splash status stays visible before navigating.
         */
        private const val DELAY_UI_ONBOARDING_STATUS = 1500L
    }
}
