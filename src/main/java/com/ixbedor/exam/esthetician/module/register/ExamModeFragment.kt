/*
 * Lets the user pick one of three exam-mode buttons and stores the chosen button's index as the
 * registration mode in PreferencesManager. It then either moves on to the time-selection screen
 * or, when opened from settings, sends that stored mode to the server through GeneralViewModel.
 * The action button and both retry dialogs go through saveSelectableMode before
 * performClickOnAction, so the value sent is the one just written to preferences. Events collected
 * from viewModel.events show the network or request-error dialog, and a UISettingSelectMode event
 * pops back.
 */
package com.ixbedor.exam.esthetician.module.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.utils.isNetworkAvailable
import com.weltarel.examiner.core.utils.safeNavigate
import com.weltarel.examiner.core.utils.showDialog
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.GeneralViewModel
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.dialog.NetworkUnavailableDialog
import com.ixbedor.exam.esthetician.core.dialog.RequestErrorDialog
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.core.view.ImageButtonView
import com.ixbedor.exam.esthetician.databinding.FragmentExamModeBinding
import com.ixbedor.exam.esthetician.network.model.users.UserSyncRequest

class ExamModeFragment : AbsFragment<FragmentExamModeBinding>() {

    private val safeArgs: ExamModeFragmentArgs by navArgs()
    private val viewModel: GeneralViewModel by viewModels()

    /**
     * The list order defines the stored mode index: actionFullSupport is 0, actionWithoutExpl is 1
     * and actionExamStyle is 2.
     */
    private var buttons: List<ImageButtonView>? = null
    private var selectedButton: ImageButtonView? = null

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?) = FragmentExamModeBinding.inflate(inflater, container, false)

    override fun getNavigationID(): Int = R.id.navigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AmplitudeAnalytics.openExamModeScreen()

        binding?.run {
            buttons = listOf(
                actionFullSupport,
                actionWithoutExpl,
                actionExamStyle
            )

            // From settings, the stored index preselects its button; for example, a stored mode of
            // 2 activates actionExamStyle.
            if (safeArgs.fromSettings) {
                action.setText(getString(R.string.arg__save))

                PreferencesManager.registrationStates?.mode?.also { index ->
                    buttons?.get(index)?.active()
                }
            }

            buttons?.forEach { button ->
                button.setOnClickListener {
                    // The button's tag is cast to String for the analytics call.
                    AmplitudeAnalytics.selectExamMode(button.tag as String)
                    selectedButton = button

                    // Every button except the clicked one is made inactive, so only one stays
                    // highlighted.
                    buttons?.forEachIndexed { index, btn ->
                        if (selectedButton != btn) btn.inactive()
                    }

                    // The action button becomes usable only once some mode has been picked.
                    if (selectedButton != null) action.setButtonEnable(true)
                }
            }

            action.setOnClick(true) {
                // The offline case goes through the view model as an event, so the collector below
                // shows the dialog.
                if (context?.isNetworkAvailable() == false) {
                    viewModel.sendEvent(UIEvent.NetworkUnavailable())
                } else {
                    // This is saved before either branch, so performClickOnAction reads the new
                    // index back from preferences.
                    saveSelectableMode()

                    if (safeArgs.fromSettings) {
                        performClickOnAction()
                    } else {
                        defaultNavigation?.safeNavigate(ExamModeFragmentDirections.actionExamModeFragmentToSelectTimeFragment())
                    }
                }
            }
        }

        launchUI {
            viewModel.events.collect { event ->
                when (event) {
                    is UIEvent.NetworkUnavailable -> showDialog(networkDialog, NetworkUnavailableDialog.TAG)
                    is UIEvent.Timeout, is UIEvent.RequestError -> showDialog(requestErrorDialog, RequestErrorDialog.TAG)
                    is UISettingSelectMode -> defaultNavigation?.popBackStack()
                    else -> {}
                }
            }
        }
    }

    /**
     * Stores the selected button's position in the buttons list as the exam-mode step.
     */
    private fun saveSelectableMode() {
        PreferencesManager.setRegistrationState(PreferencesManager.ProfileMetaModel.STEP.EXAM_MODE, buttons?.indexOf(selectedButton))
    }

    /**
     * Shows progress on the action button, then runs the profile save in an IO coroutine, using
     * the mode read from preferences.
     */
    private fun performClickOnAction() {
        binding?.action?.enableProgress(true)

        launchIO {
            viewModel.execSaveProfileData(
                UserSyncRequest.ProfileData(mode = PreferencesManager.registrationStates?.mode)
            )
        }
    }

    /**
     * Builds a new dialog on each access; it retries the save only when the network is back and
     * otherwise stays open.
     */
    private val networkDialog: NetworkUnavailableDialog
        get() = NetworkUnavailableDialog.newInstance { dialog ->
            if (context?.isNetworkAvailable() == true) {
                saveSelectableMode()
                performClickOnAction()
                dialog.dismiss()
            }
        }

    /**
     * If the network is still down, the dialog stays open and a short toast asks the user to check
     * it.
     */
    private val requestErrorDialog
        get() = RequestErrorDialog.newInstance {
            if (context?.isNetworkAvailable() == true) {
                saveSelectableMode()
                performClickOnAction()
                it.dismiss()
            } else {
                Toast.makeText(context, getString(R.string.arg__check_network), Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Event that the collector handles by popping the back stack.
     */
    class UISettingSelectMode : UIEvent()
}
