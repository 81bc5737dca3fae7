/*
 * Builds the navigation action to the exam mode screen, passing one boolean argument in a Bundle.
 */
package com.ixbedor.exam.esthetician.module.register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

class SelectImproveFragmentDirections private constructor() {
  private data class ActionSelectImproveFragmentToExamModeFragment(
    val fromSettings: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_selectImproveFragment_to_examModeFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The destination must read the flag under this same key. The registration flow passes
        // false by default.
        result.putBoolean("from_settings", this.fromSettings)
        return result
      }
  }

  companion object {
    fun actionSelectImproveFragmentToExamModeFragment(fromSettings: Boolean = false): NavDirections
        = ActionSelectImproveFragmentToExamModeFragment(fromSettings)
  }
}
