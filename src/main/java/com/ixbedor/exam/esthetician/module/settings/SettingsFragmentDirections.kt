/*
 * Builds the NavDirections for the three navigation actions that leave the settings screen. The
 * constructor and the argument classes are private, so the companion's factory functions are the
 * only way to get them. Each argument class returns its action id, and every getArguments call
 * builds a new Bundle.
 */
package com.ixbedor.exam.esthetician.module.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

class SettingsFragmentDirections private constructor() {
  private data class ActionSettingsFragmentToExamModeFragment(
    public val openFromMenu: Boolean = false,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_settingsFragment_to_examModeFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The property openFromMenu is stored under the key "from_settings", so the destination must
      // read it by that key, not by the property name.
      result.putBoolean("from_settings", this.openFromMenu)
      return result
    }
  }

  private data class ActionSettingsFragmentToSelectCoursesFragment(
    public val selectedCourse: Int = 0,
    public val isMenu: Boolean = false,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_settingsFragment_to_selectCoursesFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("selectedCourse", this.selectedCourse)
      // isMenu goes under "from_settings" as well, the same key the exam-mode action uses for its
      // flag.
      result.putBoolean("from_settings", this.isMenu)
      return result
    }
  }

  public companion object {
    public fun actionSettingsFragmentToExamModeFragment(openFromMenu: Boolean = false): NavDirections =
        ActionSettingsFragmentToExamModeFragment(openFromMenu)

    public fun actionSettingsFragmentToSelectCoursesFragment(selectedCourse: Int = 0,
        isMenu: Boolean = false): NavDirections =
        ActionSettingsFragmentToSelectCoursesFragment(selectedCourse, isMenu)

    /**
     * There are no arguments, so ActionOnlyNavDirections supplies an empty Bundle.
     */
    public fun actionSettingsFragmentToPaymentActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_paymentActivity)
  }
}
