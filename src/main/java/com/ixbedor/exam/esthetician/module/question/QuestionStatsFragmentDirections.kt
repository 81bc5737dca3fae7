/*
 * Offers the one navigation action from the question stats screen to the dashboard, as a
 * NavDirections without arguments.
 */
package com.ixbedor.exam.esthetician.module.question

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

public class QuestionStatsFragmentDirections private constructor() {
    public companion object {
        public fun actionQuestionStatsFragmentToDashboardFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_questionStatsFragment_to_dashboardFragment)
    }
}
