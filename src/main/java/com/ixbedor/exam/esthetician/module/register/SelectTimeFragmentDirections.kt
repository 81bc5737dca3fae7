/*
 * Supplies the argument-less navigation action from the time selection screen to the test count
 * screen.
 */
package com.ixbedor.exam.esthetician.module.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class SelectTimeFragmentDirections private constructor() {
  companion object {
    public fun actionSelectTimeFragmentToSelectTestCountFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_selectTimeFragment_to_selectTestCountFragment)
  }
}
