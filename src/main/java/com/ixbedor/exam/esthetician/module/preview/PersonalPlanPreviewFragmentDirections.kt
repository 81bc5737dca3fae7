/*
 * Exposes the argument-free navigation action from the plan preview to the personal assessment
 * preview. The private constructor leaves only the companion factory usable.
 */
package com.ixbedor.exam.esthetician.module.preview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ixbedor.exam.esthetician.R

class PersonalPlanPreviewFragmentDirections private constructor() {
    companion object {
        fun actionPersonalPlanPreviewFragmentToPersonalAssessmentPreviewFragment(): NavDirections =
            ActionOnlyNavDirections(
                R.id.action_personalPlanPreviewFragment_to_personalAssessmentPreviewFragment
            )
    }
}
