/*
 * Registration screen with five StudyImageButton options for a preferred study time, and
 * single-choice behaviour like the time screen. A tap stores the button in selectedButton, calls
 * inactive() on the other four and fully enables the action button. The action button saves the
 * chosen button's position in the list under STEP.STUDY and moves on to the personal plan preview.
 * Because the stored value is an index, the order of the list is what the saved number means.
 */
package com.ixbedor.exam.esthetician.module.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.utils.safeNavigate
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager.ProfileMetaModel.STEP
import com.ixbedor.exam.esthetician.core.view.StudyImageButton
import com.ixbedor.exam.esthetician.databinding.FragmentStudyTimeBinding

class StudyTimeFragment : AbsFragment<FragmentStudyTimeBinding>() {

    /**
     * Null until an option is tapped, and read by the action listener to compute the saved index.
     */
    private var selectedButton: StudyImageButton? = null

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): FragmentStudyTimeBinding {
        return FragmentStudyTimeBinding.inflate(inflater, container, false)
    }

    override fun getNavigationID(): Int {
        return R.id.navigation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AmplitudeAnalytics.openRegisterStudyScreen()

        binding?.let { binding ->
            val buttons = listOf(
                binding.actionEarlyMorning,
                binding.actionAtNoon,
                binding.actionAfterWork,
                binding.actionBedtime,
                binding.actionNoPreference
            )
            for (button in buttons) {
                // Every tap replaces the selection, so tapping another option moves the choice,
                // and tapping the same one again keeps it.
                button.setOnClickListener {
                    selectedButton = button
                    for (i in buttons.indices) {
                        if (selectedButton != buttons[i]) buttons[i].inactive()
                    }
                    selectedButton?.let {
                        binding.action.let {
                            it.isEnabled = true
                            it.alpha = 1f
                        }
                    }
                }
            }
            binding.action.setOnClickListener {
                // indexOf maps early morning to 0 through no preference to 4. With no selection it
                // looks up null in a list without nulls and saves -1.
                PreferencesManager.setRegistrationState(STEP.STUDY, buttons.indexOf(selectedButton))
                defaultNavigation?.let {
                    safeNavigate(it, StudyTimeFragmentDirections.actionStudyTimeFragmentToPersonalPlanPreviewFragment())
                }
            }
        }
    }
}
