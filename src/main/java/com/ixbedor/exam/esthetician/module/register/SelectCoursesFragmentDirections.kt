/*
 * Offers the course selection screen's only outgoing action, to the assessment exam date screen,
 * as a NavDirections that carries just its action id and no arguments.
 */
package com.ixbedor.exam.esthetician.module.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

public class SelectCoursesFragmentDirections private constructor() {

    companion object {
        public fun actionSelectCoursesFragmentToAssessmentExamDateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_selectCoursesFragment_to_assessmentExamDateFragment)
    }

}
