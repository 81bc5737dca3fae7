/*
 * Builds NavDirections for the four moves out of the dashboard. Two of them carry no arguments and
 * use ActionOnlyNavDirections. The other two wrap their values in private data classes that put
 * them into a Bundle when asked, so callers only ever see the factory functions in the companion.
 */
package com.ixbedor.exam.esthetician.module.dashboard

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

class DashboardFragmentDirections private constructor() {
  /**
   * Being a data class gives it value equality over the three ids.
   */
  private data class ActionDashboardFragmentToQuestParentFragment(
    public val courseId: Int,
    public val screenType: Int,
    public val testId: Int,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_dashboardFragment_to_questParentFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The keys are literal strings, so renaming a property does not change what the
        // destination receives.
        result.putInt("courseId", this.courseId)
        result.putInt("screenType", this.screenType)
        result.putInt("testId", this.testId)
        return result
      }
  }

  private data class ActionDashboardFragmentToSelectCoursesFragment(
    public val fromSettings: Boolean = true,
    public val selectedCourse: Int = 0,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_dashboardFragment_to_selectCoursesFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The key is from_settings, not the property name fromSettings.
        result.putBoolean("from_settings", this.fromSettings)
        result.putInt("selectedCourse", this.selectedCourse)
        return result
      }
  }

  public companion object {
    public fun actionDashboardFragmentToPaymentActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_paymentActivity)

    public fun actionDashboardFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_settingsFragment)

    public fun actionDashboardFragmentToQuestParentFragment(
      courseId: Int,
      screenType: Int,
      testId: Int,
    ): NavDirections = ActionDashboardFragmentToQuestParentFragment(courseId, screenType, testId)

    /**
     * The defaults match the data class, so a call with no arguments yields fromSettings true and
     * selectedCourse 0.
     */
    public fun
        actionDashboardFragmentToSelectCoursesFragment(fromSettings: Boolean = true,
        selectedCourse: Int = 0): NavDirections = ActionDashboardFragmentToSelectCoursesFragment(fromSettings,
        selectedCourse)
  }
}
