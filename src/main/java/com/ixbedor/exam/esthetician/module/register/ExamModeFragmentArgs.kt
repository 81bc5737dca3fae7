/*
 * Carries the exam mode screen's one boolean navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle. Writing and reading use the same "from_settings" key, so a value
 * round-trips unchanged, and a missing key falls back to false, the constructor default.
 */
package com.ixbedor.exam.esthetician.module.register

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ExamModeFragmentArgs(
    val fromSettings: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("from_settings", this.fromSettings)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("from_settings", this.fromSettings)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExamModeFragmentArgs {
            bundle.classLoader = ExamModeFragmentArgs::class.java.classLoader
            // An absent key yields false, so an empty Bundle gives the same args as
            // ExamModeFragmentArgs().
            val fromSettings: Boolean = if (bundle.containsKey("from_settings")) {
                bundle.getBoolean("from_settings")
            } else {
                false
            }
            return ExamModeFragmentArgs(fromSettings)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExamModeFragmentArgs {
            val fromSettings : Boolean = if (savedStateHandle.contains("from_settings")) {
                // A key that is present but holds null throws IllegalArgumentException instead of
                // falling back to false.
                savedStateHandle["from_settings"] ?: throw IllegalArgumentException("Argument \"from_settings\" of type boolean does not support null values")
            } else {
                false
            }
            return ExamModeFragmentArgs(fromSettings)
        }
    }
}
