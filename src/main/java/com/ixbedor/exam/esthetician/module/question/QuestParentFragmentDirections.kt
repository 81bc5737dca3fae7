/*
 * Builds the navigation actions that leave the question parent screen: one to the question stats
 * screen carrying three integers, and one to the payment activity with no arguments.
 */
package com.ixbedor.exam.esthetician.module.question

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

class QuestParentFragmentDirections private constructor() {
  /**
   * Private, so callers get it only as NavDirections from the factory; as a data class, two
   * actions with equal values compare equal.
   */
  private data class ActionQuestParentFragmentToQuestionStatsFragment(
    public val testId: Int,
    public val testsCount: Int,
    public val screenType: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_questParentFragment_to_questionStatsFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("testId", this.testId)
        result.putInt("testsCount", this.testsCount)
        result.putInt("screenType", this.screenType)
        return result
      }
  }

  companion object {
    public fun actionQuestParentFragmentToQuestionStatsFragment(
      testId: Int,
      testsCount: Int,
      screenType: Int,
    ): NavDirections = ActionQuestParentFragmentToQuestionStatsFragment(testId, testsCount,
        screenType)

    /**
     * ActionOnlyNavDirections supplies an empty argument bundle.
     */
    public fun actionQuestParentFragmentToPaymentActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_questParentFragment_to_paymentActivity)
  }
}
