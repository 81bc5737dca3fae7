/*
 * Holds three required integer navigation arguments for the question stats screen and converts
 * them to and from a Bundle or a SavedStateHandle. The two writers store each field under a key
 * equal to its property name, and the two readers look up those same keys, so the key strings must
 * stay identical across all four methods. Reading fails with IllegalArgumentException as soon as
 * any key is absent, and the SavedStateHandle path also rejects a key stored with a null value. No
 * argument has a default, so every caller must supply all three.
 */
package com.ixbedor.exam.esthetician.module.question

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Implements NavArgs so navigation code can use it as a fragment's argument holder; equals and
 * copy come from it being a data class.
 */
data class QuestionStatsFragmentArgs(
    val testId: Int,
    val testsCount: Int,
    val screenType: Int
) : NavArgs {
    /**
     * Round trip example: QuestionStatsFragmentArgs(5, 20, 1).toBundle() passed to fromBundle
     * yields an object equal to the original.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("testId", this.testId)
        result.putInt("testsCount", this.testsCount)
        result.putInt("screenType", this.screenType)
        return result
    }

    /**
     * Writes the same three keys as toBundle so that fromSavedStateHandle can read them back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("testId", this.testId)
        result.set("testsCount", this.testsCount)
        result.set("screenType", this.screenType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionStatsFragmentArgs {
            bundle.setClassLoader(QuestionStatsFragmentArgs::class.java.classLoader)
            val __testId : Int
            // Presence is checked first because Bundle.getInt returns 0 for a missing key, which
            // would otherwise pass silently as a valid value.
            if (bundle.containsKey("testId")) {
                __testId = bundle.getInt("testId")
            } else {
                throw IllegalArgumentException("Required argument \"testId\" is missing and does not have an android:defaultValue")
            }
            val __testsCount : Int
            if (bundle.containsKey("testsCount")) {
                __testsCount = bundle.getInt("testsCount")
            } else {
                throw IllegalArgumentException("Required argument \"testsCount\" is missing and does not have an android:defaultValue")
            }
            val __screenType : Int
            if (bundle.containsKey("screenType")) {
                __screenType = bundle.getInt("screenType")
            } else {
                throw IllegalArgumentException("Required argument \"screenType\" is missing and does not have an android:defaultValue")
            }
            return QuestionStatsFragmentArgs(__testId, __testsCount, __screenType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionStatsFragmentArgs {
            // Nullable because reading from a SavedStateHandle can yield null; the null check
            // below narrows it to Int for the constructor.
            val __testId : Int?
            if (savedStateHandle.contains("testId")) {
                __testId = savedStateHandle["testId"]
                // A key can exist with a null value, so presence alone is not enough; null is
                // rejected rather than replaced by a default.
                if (__testId == null) {
                    throw IllegalArgumentException("Argument \"testId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"testId\" is missing and does not have an android:defaultValue")
            }
            val __testsCount : Int?
            if (savedStateHandle.contains("testsCount")) {
                __testsCount = savedStateHandle["testsCount"]
                if (__testsCount == null) {
                    throw IllegalArgumentException("Argument \"testsCount\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"testsCount\" is missing and does not have an android:defaultValue")
            }
            val __screenType : Int?
            if (savedStateHandle.contains("screenType")) {
                __screenType = savedStateHandle["screenType"]
                if (__screenType == null) {
                    throw IllegalArgumentException("Argument \"screenType\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screenType\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three keys are present and non-null.
            return QuestionStatsFragmentArgs(__testId, __testsCount, __screenType)
        }
    }
}
