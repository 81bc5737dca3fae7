/*
 * Supplies the single navigation action from the exam-date screen to goal selection, as a
 * NavDirections that carries no arguments.
 */
package com.ixbedor.exam.esthetician.module.assessment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

class AssessmentExamDateFragmentDirections private constructor() {
  companion object {
    fun actionAssessmentExamDateFragmentToSelectGoalsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_assessmentExamDateFragment_to_selectGoalsFragment)
  }
}
