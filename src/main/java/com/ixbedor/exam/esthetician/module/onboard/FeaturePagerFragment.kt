/*
 * Shows the onboarding feature pages in a ViewPager2 and moves through them with one action
 * button. On the last page, the button either goes straight to registration, when a user token is
 * stored, or starts user creation in the view model. The outcome then arrives through the view
 * model's event stream. A page-change callback keeps the active position in sync, resets the
 * button text and records that the feature screen was passed. When the navigation argument asks
 * for registration, only the third page is shown and no tab indicator is attached.
 */
package com.ixbedor.exam.esthetician.module.onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.utils.safeNavigate
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.UserOperationVM
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.databinding.FragmentFeaturePagerBinding
import kotlinx.coroutines.flow.collect

class FeaturePagerFragment : AbsFragment<FragmentFeaturePagerBinding>() {

    /**
     * A page that holds no state of its own and only inflates the layout stored in its arguments.
     */
    class InnerFragment : Fragment() {
        // Kept in the arguments, which the system hands back to a page it recreates.
        private var layoutID: Int?
            get() = arguments?.getInt(LAYOUT_ID)
            set(value) { arguments = bundleOf(LAYOUT_ID to value) }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // This relies on newInstance having set the layout, because a page created without
            // that argument throws here.
            return inflater.inflate(layoutID!!, container, false)
        }

        companion object {
            private const val LAYOUT_ID = "layoutID"

            /**
             * The setter replaces the whole arguments bundle, so the layout has to be set before
             * any other argument.
             */
            fun newInstance(@LayoutRes layout: Int): InnerFragment {
                val inner = InnerFragment()
                inner.layoutID = layout

                return inner
            }
        }
    }

    /**
     * Hands the pager the prebuilt page instances by position, so the item count always matches
     * the list.
     */
    private class Adapter(private val fragments: List<Fragment>, fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    override fun getNavigationID(): Int = R.id.navigation

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): FragmentFeaturePagerBinding =
        FragmentFeaturePagerBinding.inflate(inflater, container, false)

    internal val viewModel: UserOperationVM by viewModels()

    private val safeArgs: FeaturePagerFragmentArgs by navArgs()

    /**
     * These are the default three pages, and onViewCreated may replace them before the adapter is
     * built.
     */
    private var fragments: List<InnerFragment> = listOf(
        InnerFragment.newInstance(R.layout.layout__feature_one),
        InnerFragment.newInstance(R.layout.layout__feature_two),
        InnerFragment.newInstance(R.layout.layout__feature_three)
    )

    /**
     * Only onPageSelected updates this value, and the button reads it to choose between advancing
     * and finishing.
     */
    var activePagePosition: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AmplitudeAnalytics.openWelcomeScreen()

        // When registration is required, only the last feature page is shown
        if (safeArgs.isNeedRegister) {
            // This must run before the pager setup below, because the adapter, the offscreen limit
            // and isLastPage all read this list.
            fragments = listOf(
                InnerFragment.newInstance(R.layout.layout__feature_three)
            )
        }

        binding?.let {
            it.action.enableProgress(false)
            it.action.setOnClick(true) {
                // With three pages the last index is 2, but with the single registration page
                // index 0 is already last, so the first tap finishes.
                if (isLastPage(activePagePosition)) {
                    if (PreferencesManager.hasUserToken) {
                        nav2Register()
                    } else {
                        // The progress indicator is turned back off by the event collector below.
                        it.action.enableProgress(true)
                        launchIO { viewModel.execCreateUser() }
                    }
                } else {
                    it.pager.currentItem = activePagePosition + 1
                }
            }

            with(it.pager) {
                // Swiping is disabled, so the button or the tabs drive page changes.
                isUserInputEnabled = false
                // Keeping every page offscreen means all pages stay created.
                offscreenPageLimit = fragments.size
                adapter = Adapter(fragments, this@FeaturePagerFragment)
                registerOnPageChangeCallback(onPageChangeCallback)

                setCurrentItem(activePagePosition, true)
            }

            // A single page gets no tab indicator.
            if (fragments.size > 1) {
                TabLayoutMediator(it.tabLayout, it.pager) { _, _ -> }.attach()
            }
        }

        launchUI {
            viewModel.events.collect { event ->
                // Any answer to the user creation ends the wait, so a failed one can be retried.
                binding?.action?.enableProgress(false)
                when (event) {
                    is UIEvent.Result -> nav2Register()
                    is UIEvent.NetworkUnavailable -> Toast.makeText(
                        context,
                        getString(R.string.arg__check_network),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Lazy, so the same instance is registered in onViewCreated and unregistered in onDestroyView.
     */
    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                activePagePosition = position
                binding?.action?.setText(getString(R.string.arg__next))
                if (isLastPage(position)) {
                    PreferencesManager.isFeatureScreenPassed = true
                }
            }
        }
    }

    /**
     * Judged against the current list, which may hold one page or three.
     */
    fun isLastPage(position: Int) = position == fragments.size - 1

    fun nav2Register() {
        getDefaultNavigation()?.safeNavigate(
            FeaturePagerFragmentDirections.actionFeaturePagerFragmentToRegisterStartFragment()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback from the pager when the view goes away, since the callback touches
        // binding.
        binding?.pager?.unregisterOnPageChangeCallback(onPageChangeCallback)
    }
}
