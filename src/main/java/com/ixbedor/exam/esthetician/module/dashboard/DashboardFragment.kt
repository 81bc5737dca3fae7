/*
 * Hosts a two-page dashboard where a bottom navigation bar, not swiping, switches a ViewPager2
 * between a study page and a stats page. On view creation it may start the in-app review flow
 * after an exam finishes. It then links the bar and the pager in both directions and starts the
 * view model's loading requests. Timeout or request-error events from the view model open a retry
 * dialog. The retry reruns the full stats request and the same loading requests, but only when the
 * network is available.
 */
package com.ixbedor.exam.esthetician.module.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.play.core.review.ReviewManagerFactory
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.utils.isNetworkAvailable
import com.weltarel.examiner.core.utils.showDialog
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.dialog.RequestErrorDialog
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.databinding.FragmentDashboardBinding
import com.ixbedor.exam.esthetician.module.dashboard.vm.DashboardVM

class DashboardFragment : AbsFragment<FragmentDashboardBinding>() {
    private val viewModel: DashboardVM by viewModels()
    private lateinit var adapter: Adapter

    /**
     * Because this is a getter, each access builds a new dialog. A retry with network reloads full
     * stats and everything doRequests loads, then dismisses the dialog. Without network the dialog
     * stays open and a toast is shown.
     */
    private val requestErrorDialog: RequestErrorDialog get() = RequestErrorDialog.newInstance { dialog ->
        if (context?.isNetworkAvailable() == true) {
            launchIO { viewModel.execStatsFull() }
            doRequests()
            dialog.dismiss()
        } else {
            Toast.makeText(context, getString(R.string.arg__check_network), Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Keeps the bar's checked item in step with the pager page, so menu item order must match the
     * adapter's page order.
     */
    private val pageChangeListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                getBinding()?.navigationBottom?.menu?.getItem(position)?.isChecked = true
            }
        }
    }

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDashboardBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // List order sets the page positions: study is 0 and stats is 1.
        adapter = Adapter(
            listOf(StudyFragment.newInstance(), StatsFragment.newInstance()),
            this
        )
        // The flag is cleared right after the request is made, whatever its result, so each
        // finished exam triggers at most one review attempt.
        if (PreferencesManager.isExamFinished) {
            val reviewManager = ReviewManagerFactory.create(requireContext())
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    AmplitudeAnalytics.ratingRequest()
                    reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                }
            }
            PreferencesManager.isExamFinished = false
        }

        getBinding()?.apply {
            // Swiping is turned off, so pages change only through the bottom bar.
            pager.isUserInputEnabled = false
            pager.registerOnPageChangeCallback(pageChangeListener)
            pager.adapter = adapter

            // Returning true keeps the tapped item selected. An unknown item id leaves `to` null,
            // so the pager stays where it is.
            navigationBottom.setOnItemSelectedListener {
                var to: Int? = null
                when (it.itemId) {
                    R.id.study_item -> {
                        AmplitudeAnalytics.selectActionTapBar("study")
                        to = adapter.getPosition(StudyFragment::class.java)
                    }
                    R.id.stats_item -> {
                        AmplitudeAnalytics.selectActionTapBar("stats")
                        to = adapter.getPosition(StatsFragment::class.java)
                        // Full stats are fetched only when the pager is not already on the last
                        // page. With two pages, tapping stats from study (current 0, last 1) fires
                        // the request, while tapping it again on stats does not.
                        if (pager.currentItem != adapter.itemCount - 1) {
                            launchIO { viewModel.execStatsFull() }
                        }
                    }
                }
                to?.let { pager.setCurrentItem(it, true) }
                true
            }
        }

        launchUI {
            viewModel.events.collect {
                // Every other event type is ignored here.
                if (it is UIEvent.Timeout || it is UIEvent.RequestError) {
                    this@DashboardFragment.showDialog(requestErrorDialog, RequestErrorDialog.TAG)
                }
            }
        }

        doRequests()
    }

    private fun doRequests() {
        launchIO { viewModel.execSendProfileData() }
        // This block calls the two functions one after another, so brief stats start only after
        // the available-tests call returns.
        launchIO {
            viewModel.execGetAvailableTests()
            viewModel.execStatsBrief()
        }
        launchIO { viewModel.execAvailableLocale() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazily created callback lives as long as the fragment, so it is detached here from
        // the pager of the view being destroyed.
        getBinding()?.pager?.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun getNavigationID() = R.id.navigation

    /**
     * Holds prebuilt fragment instances and hands them out from createFragment instead of creating
     * new ones. getPosition matches on exact runtime class and returns -1 when nothing matches.
     */
    class Adapter(private val fragments: List<Fragment>, fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
        fun <T> getPosition(clazz: Class<T>) = fragments.indexOfFirst { it::class.java == clazz }
    }
}
