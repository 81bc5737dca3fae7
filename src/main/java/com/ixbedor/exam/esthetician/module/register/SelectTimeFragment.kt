/*
 * Registration screen with four ImageButtonView options. A tap on one stores it in selectedButton,
 * calls inactive() on the other three and fully enables the action button. The action button then
 * saves the chosen button's tag under STEP.TIME and moves on to the test count screen.
 * selectedButton is the only state the option listeners and the action listener share, so the
 * saved value depends on the last tap.
 */
package com.ixbedor.exam.esthetician.module.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.utils.safeNavigate
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager.ProfileMetaModel.STEP
import com.ixbedor.exam.esthetician.core.view.ImageButtonView
import com.ixbedor.exam.esthetician.databinding.FragmentSelectTimeBinding

class SelectTimeFragment : AbsFragment<FragmentSelectTimeBinding>()  {

    /**
     * Null until an option is tapped. The action listener reads its tag, giving null if it runs
     * before any selection.
     */
    private var selectedButton: ImageButtonView? = null

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectTimeBinding {
        return FragmentSelectTimeBinding.inflate(inflater, container, false)
    }

    override fun getNavigationID(): Int {
        return R.id.navigation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AmplitudeAnalytics.openTestTimeScreen()

        binding?.let { binding ->
            val buttons = listOf(binding.action1, binding.action2, binding.action3, binding.action4)
            for (button in buttons) {
                // Each option's inner subtitle view is recoloured to the accent colour once, at
                // setup.
                button.findViewById<AppCompatTextView>(R.id.subtitle)
                    .setTextColor(ContextCompat.getColor(button.context, R.color.blue_accent))
                button.setOnClickListener {
                    selectedButton = button
                    // The tapped button is skipped. Only the other options are deactivated, so at
                    // most one stays untouched at a time.
                    for (i in buttons.indices) {
                        if (selectedButton != buttons[i]) buttons[i].inactive()
                    }
                    // selectedButton was just assigned, so this block always runs and enables the
                    // action at full opacity.
                    selectedButton?.let {
                        binding.action.let {
                            it.isEnabled = true
                            it.alpha = 1f
                        }
                    }
                }
            }
            binding.action.setOnClickListener {
                // Saves whatever tag the chosen option view carries, not its position in the list.
                PreferencesManager.setRegistrationState(STEP.TIME, selectedButton?.tag)
                defaultNavigation?.let {
                    safeNavigate(it, SelectTimeFragmentDirections.actionSelectTimeFragmentToSelectTestCountFragment())
                }
            }
        }
    }
}
