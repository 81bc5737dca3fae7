/*
 * Shows the personal assessment preview screen and logs its opening to analytics once the view
 * exists. A tap on the action button marks registration as passed and then navigates to the
 * dashboard. It is reached from the plan preview screen after its progress animation ends.
 */
package com.ixbedor.exam.esthetician.module.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.utils.safeNavigate
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.databinding.FragmentPreviewPersonalAssessmentBinding

class PersonalAssessmentPreviewFragment : AbsFragment<FragmentPreviewPersonalAssessmentBinding>() {

    override fun getBindingResult(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentPreviewPersonalAssessmentBinding.inflate(inflater, container, false)

    override fun getNavigationID() = R.id.navigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AmplitudeAnalytics.openPreviewStudentPlanScreen()

        // binding is nullable. If it is null at this point, no listener is attached and the button
        // does nothing.
        binding?.action?.setOnClickListener {
            // The flag is written before navigating, so it stays set even when defaultNavigation
            // is null and no navigation happens.
            PreferencesManager.registrationPassed = true
            defaultNavigation?.run {
                safeNavigate(
                    PersonalAssessmentPreviewFragmentDirections
                        .actionPersonalAssessmentPreviewFragmentToDashboardFragment()
                )
            }
        }
    }
}
