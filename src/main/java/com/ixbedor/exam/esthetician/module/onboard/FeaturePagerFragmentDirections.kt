/*
 * Exposes the argument-free navigation action from the feature pager screen to the register start
 * screen. The private constructor leaves only the companion factory usable.
 */
package com.ixbedor.exam.esthetician.module.onboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ixbedor.exam.esthetician.R

class FeaturePagerFragmentDirections private constructor() {
    companion object {
        fun actionFeaturePagerFragmentToRegisterStartFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_featurePagerFragment_to_registerStartFragment)
    }
}
