/*
 * Holds the course selection screen's two navigation arguments, a course number and a
 * from-settings flag, and converts them to and from a Bundle or a SavedStateHandle. Each key is
 * read on its own, so one can be present while the other is absent. Absent keys fall back to 0 and
 * false, the constructor defaults.
 */
package com.ixbedor.exam.esthetician.module.register

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SelectCoursesFragmentArgs(
    val selectedCourse: Int = 0,
    val fromSettings: Boolean = false
) : NavArgs {
    /**
     * These keys match the ones fromBundle reads. For example, SelectCoursesFragmentArgs(3,
     * true).toBundle() read back through fromBundle gives selectedCourse 3 and fromSettings true.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("selectedCourse", this.selectedCourse)
        result.putBoolean("from_settings", this.fromSettings)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("selectedCourse", this.selectedCourse)
        result.set("from_settings", this.fromSettings)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectCoursesFragmentArgs {
            bundle.classLoader = SelectCoursesFragmentArgs::class.java.classLoader
            // A Bundle that carries only from_settings=true yields selectedCourse 0 and
            // fromSettings true.
            val selectedCourse : Int = if (bundle.containsKey("selectedCourse")) {
                bundle.getInt("selectedCourse")
            } else {
                0
            }
            val fromSettings : Boolean = if (bundle.containsKey("from_settings")) {
                bundle.getBoolean("from_settings")
            } else {
                false
            }
            return SelectCoursesFragmentArgs(selectedCourse, fromSettings)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectCoursesFragmentArgs {
            val selectedCourse : Int = if (savedStateHandle.contains("selectedCourse")) {
                // A key that is present but null throws IllegalArgumentException instead of
                // becoming 0.
                savedStateHandle["selectedCourse"] ?: throw IllegalArgumentException("Argument \"selectedCourse\" of type integer does not support null values")
            } else {
                0
            }
            val fromSettings : Boolean = if (savedStateHandle.contains("from_settings")) {
                savedStateHandle["from_settings"] ?: throw IllegalArgumentException("Argument \"from_settings\" of type boolean does not support null values")
            } else {
                false
            }
            return SelectCoursesFragmentArgs(selectedCourse, fromSettings)
        }
    }
}
