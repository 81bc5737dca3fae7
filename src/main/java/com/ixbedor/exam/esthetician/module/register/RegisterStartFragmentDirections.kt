/*
 * Builds the NavDirections for every exit from the registration start screen, with one factory per
 * step screen. Six factories return an ActionOnlyNavDirections that holds only an action id. The
 * course selection and exam mode factories use private data classes that also pack their arguments
 * into a Bundle. Their keys, "selectedCourse" and "from_settings", are the ones
 * SelectCoursesFragmentArgs and ExamModeFragmentArgs read back.
 */
package com.ixbedor.exam.esthetician.module.register

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixbedor.exam.esthetician.R

/**
 * The constructor is private, so the class serves only as a namespace for its companion factories.
 */
public class RegisterStartFragmentDirections private constructor() {
    /**
     * Because this is a data class, two instances with the same course and flag compare equal.
     */
    private data class ActionRegisterStartFragmentToSelectCoursesFragment(
        public val selectedCourse: Int = 0,
        public val fromSettings: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_registerStartFragment_to_selectCoursesFragment

        /**
         * Both values are always written, even at their defaults, so the receiving screen finds
         * both keys present. With defaults, it reads selectedCourse 0 and from_settings false.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("selectedCourse", this.selectedCourse)
                result.putBoolean("from_settings", this.fromSettings)
                return result
            }
    }

    private data class ActionRegisterStartFragmentToExamModeFragment(
        public val fromSettings: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_registerStartFragment_to_examModeFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("from_settings", this.fromSettings)
                return result
            }
    }

    companion object {
        /**
         * Returns the private type through the NavDirections interface, so callers never depend on
         * it directly.
         */
        public fun actionRegisterStartFragmentToSelectCoursesFragment(selectedCourse: Int = 0,
            fromSettings: Boolean = false): NavDirections =
                ActionRegisterStartFragmentToSelectCoursesFragment(selectedCourse, fromSettings)

        public fun actionRegisterStartFragmentToSelectGoalsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_registerStartFragment_to_selectGoalsFragment)

        public fun actionRegisterStartFragmentToStudyTimeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_registerStartFragment_to_studyTimeFragment)

        /**
         * Calling this with no argument, as RegisterStartFragment does, sends from_settings false.
         */
        public fun actionRegisterStartFragmentToExamModeFragment(fromSettings: Boolean = false):
                NavDirections = ActionRegisterStartFragmentToExamModeFragment(fromSettings)

        public fun actionRegisterStartFragmentToSelectTimeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_registerStartFragment_to_selectTimeFragment)

        public fun actionRegisterStartFragmentToSelectTestCountFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_registerStartFragment_to_selectTestCountFragment)

        public fun actionRegisterStartFragmentToAssessmentExamDateFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_registerStartFragment_to_assessmentExamDateFragment)

        public fun actionRegisterStartFragmentToSelectImproveFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_registerStartFragment_to_selectImproveFragment)
    }
}
