/*
 * Holds the three required integer navigation arguments for the question parent screen and
 * converts them to and from a Bundle and a SavedStateHandle. Both directions use the literal keys
 * courseId, screenType and testId, so a renamed key has to change in all four methods together or
 * round trips will throw.
 */
package com.ixbedor.exam.esthetician.module.question

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class QuestParentFragmentArgs(
  val courseId: Int,
  val screenType: Int,
  val testId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("courseId", this.courseId)
    result.putInt("screenType", this.screenType)
    result.putInt("testId", this.testId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("courseId", this.courseId)
    result.set("screenType", this.screenType)
    result.set("testId", this.testId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuestParentFragmentArgs {
      // Sets the class loader before any read so the bundle can unparcel its contents with this
      // app's classes.
      bundle.classLoader = QuestParentFragmentArgs::class.java.classLoader
      val __courseId : Int
      // No defaults apply: each missing key throws IllegalArgumentException. The checks run in the
      // order courseId, screenType, testId, so only the first missing key is reported.
      if (bundle.containsKey("courseId")) {
        __courseId = bundle.getInt("courseId")
      } else {
        throw IllegalArgumentException("Required argument \"courseId\" is missing and does not have an android:defaultValue")
      }
      val __screenType : Int
      if (bundle.containsKey("screenType")) {
        __screenType = bundle.getInt("screenType")
      } else {
        throw IllegalArgumentException("Required argument \"screenType\" is missing and does not have an android:defaultValue")
      }
      val __testId : Int
      if (bundle.containsKey("testId")) {
        __testId = bundle.getInt("testId")
      } else {
        throw IllegalArgumentException("Required argument \"testId\" is missing and does not have an android:defaultValue")
      }
      return QuestParentFragmentArgs(__courseId, __screenType, __testId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestParentFragmentArgs {
      val __courseId : Int?
      if (savedStateHandle.contains("courseId")) {
        // Unlike a Bundle read through getInt, the handle can return null for a present key, so
        // presence and non-null are checked separately and both cases throw.
        __courseId = savedStateHandle["courseId"]
        if (__courseId == null) {
          throw IllegalArgumentException("Argument \"courseId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"courseId\" is missing and does not have an android:defaultValue")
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
      val __testId : Int?
      if (savedStateHandle.contains("testId")) {
        __testId = savedStateHandle["testId"]
        if (__testId == null) {
          throw IllegalArgumentException("Argument \"testId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"testId\" is missing and does not have an android:defaultValue")
      }
      // The null checks above let the nullable locals pass as Int.
      return QuestParentFragmentArgs(__courseId, __screenType, __testId)
    }
  }
}
