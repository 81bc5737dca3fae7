/*
 * Builds the NavDirections objects for each move out of the navigation fragment. The action to the
 * feature pager carries one Boolean argument in its bundle, while the other four use
 * ActionOnlyNavDirections, which has only an action id and no arguments.
 */
package com.ixbedor.exam.esthetician

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor stops anyone from creating an instance, so directions come only from the
 * companion factories.
 */
class NavigationFragmentDirections private constructor() {
  /**
   * Being a data class, two of these are equal when both their action id and their isNeedRegister
   * value match.
   */
  private data class ActionNavigationFragmentToFeaturePagerFragment(
    public val isNeedRegister: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_navigationFragment_to_featurePagerFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The key is written even when the default false is used, so a reader of this bundle
        // always finds it.
        result.putBoolean("isNeedRegister", this.isNeedRegister)
        return result
      }
  }

  public companion object {
    public fun actionNavigationFragmentToFeaturePagerFragment(isNeedRegister: Boolean = false):
        NavDirections = ActionNavigationFragmentToFeaturePagerFragment(isNeedRegister)

    public fun actionNavigationFragmentToRegisterStartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigationFragment_to_registerStartFragment)

    public fun actionNavigationFragmentToDashboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigationFragment_to_dashboardFragment)

    public fun actionNavigationFragmentToAssessmentExamDateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigationFragment_to_assessmentExamDateFragment)

    public fun actionNavigationFragmentToPersonalAssessmentPreviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigationFragment_to_personalAssessmentPreviewFragment)
  }
}
