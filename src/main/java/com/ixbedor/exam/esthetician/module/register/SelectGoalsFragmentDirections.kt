/*
 * Supplies the navigation action from the goal screen to the improve screen as a NavDirections
 * carrying only the action id, with no arguments.
 */
package com.ixbedor.exam.esthetician.module.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

class SelectGoalsFragmentDirections private constructor() {
  companion object {
    fun actionSelectGoalsFragmentToSelectImproveFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectGoalsFragment_to_selectImproveFragment)
  }
}
