/*
 * Carries one boolean navigation argument, isNeedRegister, between a NavArgs object and a Bundle
 * or SavedStateHandle, always under the same key. Both readers return false when the key is
 * absent.
 */
package com.ixbedor.exam.esthetician.module.onboard

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FeaturePagerFragmentArgs(
    val isNeedRegister: Boolean = false
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putBoolean("isNeedRegister", isNeedRegister)
    }

    fun toSavedStateHandle() = SavedStateHandle().apply {
        set("isNeedRegister", isNeedRegister)
    }

    companion object {
        /**
         * The class loader is set on the incoming bundle before it is read, so the caller's bundle
         * is changed as well.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FeaturePagerFragmentArgs(
            bundle.apply { classLoader = FeaturePagerFragmentArgs::class.java.classLoader }
                .let { if (it.containsKey("isNeedRegister")) it.getBoolean("isNeedRegister") else false }
        )

        /**
         * Unlike fromBundle, this reader throws IllegalArgumentException when the key exists but
         * holds null, rather than falling back to false.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) =
            FeaturePagerFragmentArgs(
                if (savedStateHandle.contains("isNeedRegister")) savedStateHandle.get<Boolean>("isNeedRegister") ?: throw IllegalArgumentException(
                    "Argument \"isNeedRegister\" of type boolean does not support null values"
                ) else false
            )
    }
}
