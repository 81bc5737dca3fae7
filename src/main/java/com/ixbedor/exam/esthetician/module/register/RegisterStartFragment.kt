/*
 * On view creation, finds the registration step that is still missing and sends the user straight
 * to that step's screen. It reads the registration model from PreferencesManager and creates and
 * stores an empty one when none exists. It then maps the step reported by getMissingStep to one of
 * the RegisterStartFragmentDirections factories and navigates through defaultNavigation. Apart
 * from inflating its layout, the fragment has no logic beyond this routing.
 */
package com.ixbedor.exam.esthetician.module.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.utils.safeNavigate
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.databinding.FragmentRegisterStartBinding

class RegisterStartFragment : AbsFragment<FragmentRegisterStartBinding>() {
    override fun getBindingResult(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRegisterStartBinding {
        // The view is inflated with attachToParent false because the fragment framework adds the
        // returned root to the container itself.
        return FragmentRegisterStartBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var metaModel = PreferencesManager.registrationStates

        // On a first visit there is no model, so an empty ProfileMetaModel is assigned back to
        // registrationStates before asking which step is missing.
        if (metaModel == null) {
            metaModel = PreferencesManager.ProfileMetaModel()
            PreferencesManager.registrationStates = metaModel
        }

        // Each listed STEP maps to exactly one destination. The course selection and exam mode
        // actions are built with their default arguments: course 0 and fromSettings false.
        val navDirections = when (metaModel.getMissingStep()) {
            PreferencesManager.ProfileMetaModel.STEP.SELECT_COURSE -> {
                RegisterStartFragmentDirections.actionRegisterStartFragmentToSelectCoursesFragment()
            }

            PreferencesManager.ProfileMetaModel.STEP.GOAL -> {
                RegisterStartFragmentDirections.actionRegisterStartFragmentToSelectGoalsFragment()
            }
            PreferencesManager.ProfileMetaModel.STEP.STUDY -> {
                RegisterStartFragmentDirections.actionRegisterStartFragmentToStudyTimeFragment()
            }

            PreferencesManager.ProfileMetaModel.STEP.EXAM_MODE -> {
                RegisterStartFragmentDirections.actionRegisterStartFragmentToExamModeFragment()
            }

            PreferencesManager.ProfileMetaModel.STEP.TIME -> {
                RegisterStartFragmentDirections.actionRegisterStartFragmentToSelectTimeFragment()
            }

            PreferencesManager.ProfileMetaModel.STEP.TEST_COUNT -> {
                RegisterStartFragmentDirections.actionRegisterStartFragmentToSelectTestCountFragment()
            }

            PreferencesManager.ProfileMetaModel.STEP.EXAM_DATE -> {
                RegisterStartFragmentDirections.actionRegisterStartFragmentToAssessmentExamDateFragment()
            }

            PreferencesManager.ProfileMetaModel.STEP.SUB_THEME -> {
                RegisterStartFragmentDirections.actionRegisterStartFragmentToSelectImproveFragment()
            }

            else -> null
        }

        // A step not covered above leaves navDirections null, and the fragment stays where it is.
        // Navigation is also skipped when defaultNavigation is null.
        navDirections?.let {
            defaultNavigation?.safeNavigate(it)
        }
    }

    /**
     * Returns the id of the navigation graph this fragment belongs to, as the AbsFragment base
     * asks for it.
     */
    override fun getNavigationID(): Int = R.id.navigation
}
