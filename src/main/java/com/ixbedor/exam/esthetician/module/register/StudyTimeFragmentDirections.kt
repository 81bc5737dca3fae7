/*
 * Supplies the argument-less navigation action from the study time screen to the personal plan
 * preview screen.
 */
package com.ixbedor.exam.esthetician.module.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class StudyTimeFragmentDirections private constructor() {
  companion object {
    public fun actionStudyTimeFragmentToPersonalPlanPreviewFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_studyTimeFragment_to_personalPlanPreviewFragment)
  }
}
