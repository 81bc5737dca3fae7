/*
 * Supplies the argument-less navigation action from the test count screen to the study time
 * screen.
 */
package com.ixbedor.exam.esthetician.module.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class SelectTestCountFragmentDirections private constructor() {
  companion object {
    public fun actionSelectTestCountFragmentToStudyTimeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_selectTestCountFragment_to_studyTimeFragment)
  }
}
