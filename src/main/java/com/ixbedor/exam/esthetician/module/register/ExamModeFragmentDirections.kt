/*
 * Exposes the exam mode screen's only outgoing action, to the time selection screen, as a
 * NavDirections with an action id and no arguments.
 */
package com.ixbedor.exam.esthetician.module.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

public class ExamModeFragmentDirections private constructor() {
    companion object {
        public fun actionExamModeFragmentToSelectTimeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_examModeFragment_to_selectTimeFragment)
    }
}
