/*
 * Registration screen where a seek bar sets how many tests to take. Each progress change does two
 * things: it swaps the header image by range, and it moves a label over the thumb showing progress
 * + 1, or a "seven plus" string at the top value. The action button saves the label's current text
 * under STEP.TEST_COUNT and moves on to the study time screen. All wiring sits inside
 * binding?.let, so nothing is set up when the binding is null.
 */
package com.ixbedor.exam.esthetician.module.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.utils.safeNavigate
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager.ProfileMetaModel.STEP
import com.ixbedor.exam.esthetician.databinding.FragmentSelectCountTestsBinding

class SelectTestCountFragment : AbsFragment<FragmentSelectCountTestsBinding>() {

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectCountTestsBinding {
        return FragmentSelectCountTestsBinding.inflate(inflater, container, false)
    }

    override fun getNavigationID(): Int {
        return R.id.navigation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the screen-open event is logged again when the view is
        // rebuilt, for example on returning from the back stack.
        AmplitudeAnalytics.openTestsCountScreen()

        binding?.let { binding ->

            val labelShift = resources.getDimensionPixelSize(R.dimen.dp_7)
            // The listener ignores fromUser, so programmatic progress changes move the label and
            // image just as drags do.
            binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progressCount: Int, fromUser: Boolean) {
                    seekBar?.let {
                        // Finds the thumb's x offset: track width (width minus both paddings)
                        // scaled by progress/max, plus left padding. For example, width 400,
                        // paddings 20, max 6 and progress 3 give 360*3/6+20 = 200. Multiplying
                        // before dividing keeps integer precision.
                        val progressCountDimens = (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) * seekBar.progress / seekBar.max + seekBar.paddingLeft

                        // Progress 0–2 picks the top image, 3–4 the middle one, and 5 and above
                        // the bottom one.
                        val background = when (progressCount) {
                            in 0 until 3 -> R.drawable.img__top_count_test
                            in 3 until 5 -> R.drawable.img__middle_count_test
                            else -> R.drawable.img__bottom_count_test
                        }
                        binding.image.setImageDrawable(ContextCompat.getDrawable(binding.image.context, background))

                        binding.seekbarValue.let { view ->
                            if (progressCount + 1 == 7) {
                                // Progress 6 shows as "7", replaced by the seven-plus string. That
                                // wider text is shifted three label shifts left instead of one so
                                // it stays centred over the thumb.
                                view.text = getString(R.string.arg__seven_plus)
                                view.setPadding(progressCountDimens - 3 * labelShift, 0, 0, 0)
                            } else {
                                view.setPadding(progressCountDimens - labelShift, 0, 0, 0)
                                view.text = (progressCount + 1).toString()
                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })

            binding.action.setOnClickListener {
                // Stores the displayed label text, such as "3" or the seven-plus string, not the
                // raw progress integer.
                PreferencesManager.setRegistrationState(STEP.TEST_COUNT, this@SelectTestCountFragment.binding?.seekbarValue?.text)
                // With no navigation controller the preference is still written but the screen
                // stays.
                defaultNavigation?.let {
                    safeNavigate(it, SelectTestCountFragmentDirections.actionSelectTestCountFragmentToStudyTimeFragment())
                }
            }
        }
    }
}
