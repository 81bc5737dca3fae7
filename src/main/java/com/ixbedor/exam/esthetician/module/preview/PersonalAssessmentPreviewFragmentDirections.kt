/*
 * Exposes the argument-free navigation action from the personal assessment preview to the
 * dashboard. Only the companion factory is reachable.
 */
package com.ixbedor.exam.esthetician.module.preview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ixbedor.exam.esthetician.R

class PersonalAssessmentPreviewFragmentDirections private constructor() {
    companion object {
        fun actionPersonalAssessmentPreviewFragmentToDashboardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_personalAssessmentPreviewFragment_to_dashboardFragment)
    }
}
