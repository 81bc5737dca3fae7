/*
 * Shows the registration course list, which is also reachable from settings, and lets the user
 * pick one course before moving on. onViewCreated pre-selects a course passed in the navigation
 * arguments, wires the list and the action button, and collects the view model's events. Results
 * fill the adapter, while network and request failures open dialogs whose retry goes through
 * reTryRequest. Row clicks keep a single active row and record the course on the view model. The
 * action button saves the selection and then either opens the exam date screen or pops back to
 * settings.
 */
package com.ixbedor.exam.esthetician.module.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltarel.examiner.core.adapter.BaseRecyclerAdapter
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.utils.isNetworkAvailable
import com.weltarel.examiner.core.utils.safeNavigate
import com.weltarel.examiner.core.utils.showDialog
import com.weltarel.examiner.core.utils.toBoolean
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.RegisterVM
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.database.model.CourseModel
import com.ixbedor.exam.esthetician.core.dialog.NetworkUnavailableDialog
import com.ixbedor.exam.esthetician.core.dialog.RequestErrorDialog
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.core.recycler.ListItemViewModel
import com.ixbedor.exam.esthetician.core.recycler.SimpleTextViewHolder
import com.ixbedor.exam.esthetician.databinding.FragmentSelectCoursesBinding

class SelectCoursesFragment : AbsFragment<FragmentSelectCoursesBinding>(), BaseRecyclerAdapter.ItemClickEventsListener {

    /**
     * Every row, whatever its view type, uses SimpleTextViewHolder; the fragment itself receives
     * the adapter's click callbacks through onRecyclerItemClick.
     */
    internal val adapter: BaseRecyclerAdapter =
        BaseRecyclerAdapter(this)
            .apply { createViewHolder = { parent, _ -> SimpleTextViewHolder(parent) } }

    private val safeArgs: SelectCoursesFragmentArgs by navArgs()
    private val viewModel: RegisterVM by viewModels()

    /**
     * Retry runs only when a network is available; otherwise the dialog simply stays open, unlike
     * the request error dialog, which shows a toast.
     */
    private fun getNetworkDialog(): NetworkUnavailableDialog {
        return NetworkUnavailableDialog.newInstance { dialog ->
            if (context?.isNetworkAvailable() == true) {
                reTryRequest {
                    dialog.dismiss()
                }
            }
        }
    }

    private fun getRequestErrorDialog(): RequestErrorDialog {
        return RequestErrorDialog.newInstance { dialog ->
            if (context?.isNetworkAvailable() == true) {
                reTryRequest {
                    dialog.dismiss()
                }
            } else {
                Toast.makeText(
                    context, getString(R.string.arg__check_network), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * With no courses loaded it refetches from the server and reloads; otherwise the list is
     * already present, so it repeats the action button's step with progress shown. block runs
     * right after the work is launched, not when it finishes, so the dialog closes immediately.
     */
    private fun reTryRequest(block: () -> Unit) {
        if (viewModel.isCoursesEmpty()) {
            launchIO {
                viewModel.execGetCourses()
                viewModel.getCourses()
            }
        } else {
            binding?.action?.enableProgress(true)
            doOnClickAction()
        }
        block()
    }

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectCoursesBinding =
        FragmentSelectCoursesBinding.inflate(inflater, container, false)

    override fun getNavigationID(): Int = R.id.navigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AmplitudeAnalytics.openSelectSourceScreen()

        // The flag also decides, in the Result branch, whether rows get their active state from
        // this argument.
        val hasSelectedCourse = safeArgs.selectedCourse.toBoolean()
        if (hasSelectedCourse) {
            viewModel.addCourse(safeArgs.selectedCourse)
        }

        binding?.let {
            it.progress.visibility = View.VISIBLE
            it.list.adapter = adapter
            it.list.layoutManager = LinearLayoutManager(it.list.context)

            it.action.run {
                setOnClick {
                    // Inside run, context is the button's context. When offline, the
                    // NetworkUnavailable event reaches the collector below, which opens the
                    // network dialog.
                    if (context.isNetworkAvailable()) {
                        doOnClickAction()
                    } else {
                        viewModel.sendEvent(UIEvent.NetworkUnavailable())
                        enableProgress(false)
                    }
                }
            }
        }

        launchUI {
            viewModel.events.collect { event ->
                when (event) {
                    is UIEvent.NetworkUnavailable -> {
                        showDialog(getNetworkDialog(), NetworkUnavailableDialog.TAG)
                    }
                    is UIEvent.RequestError,
                    is UIEvent.Timeout -> {
                        showDialog(getRequestErrorDialog(), RequestErrorDialog.TAG)
                    }
                    is UIEvent.Result -> {
                        // Result carries an untyped value, so the safe cast checks that it is a
                        // list. A null or empty list leaves the progress indicator visible.
                        val result = (event.result as? List<*>)
                        if (result != null && result.isNotEmpty()) {
                            // This unchecked cast relies on the view model emitting CourseModel
                            // elements for course results.
                            val models = event.result as List<CourseModel>
                            adapter.set(models.map {
                                ListItemViewModel(
                                    it.name,
                                    it.sub,
                                    meta = it
                                ).apply {
                                    if (hasSelectedCourse) {
                                        // For example, with selectedCourse equal to 7, only the
                                        // row whose id is 7 becomes active and all other rows are
                                        // set inactive.
                                        isActive = (safeArgs.selectedCourse == it.id)
                                    }
                                }
                            })
                            binding?.progress?.visibility = View.GONE
                        }
                    }
                    is Event.SelectCourse -> {
                        // SelectCourse and NoCourses are this fragment's own events, declared in
                        // Event below; they only toggle whether the action button is enabled.
                        binding?.action?.setButtonEnable(true)
                    }
                    is Event.NoCourses -> {
                        binding?.action?.setButtonEnable(false)
                    }
                    else -> {}
                }
            }
        }

        // Load stored courses; fetch them from the server when none are stored yet
        launchIO {
            viewModel.getCourses()
            if (viewModel.isCoursesEmpty()) {
                viewModel.execGetCourses()
                viewModel.getCourses()
            }
        }
    }

    /**
     * The first selected course is stored as the registration step. Saving happens on the IO
     * scope, and the callback switches back to the UI scope before navigating.
     */
    internal fun doOnClickAction() {
        if (viewModel.hasSelectedCourse) {
            PreferencesManager.setRegistrationState(
                PreferencesManager.ProfileMetaModel.STEP.SELECT_COURSE,
                viewModel.selectedCourses.first()
            )
        }

        if (!safeArgs.fromSettings) {
            launchIO {
                viewModel.saveSelectableCourses {
                    launchUI {
                        this@SelectCoursesFragment.defaultNavigation?.safeNavigate(
                            SelectCoursesFragmentDirections.actionSelectCoursesFragmentToAssessmentExamDateFragment()
                        )
                    }
                }
            }
        } else {
            // When opened from settings with nothing selected, the button does nothing.
            if (viewModel.hasSelectedCourse) {
                launchIO {
                    viewModel.saveSelectableCourses {
                        launchUI {
                            this@SelectCoursesFragment.defaultNavigation?.popBackStack()
                        }
                    }
                }
            }
        }
    }

    /**
     * Single choice: the previously active row is cleared before the tapped row is activated. For
     * example, with row 2 active and row 5 tapped, both positions 2 and 5 are refreshed. Tapping
     * the active row refreshes the same position twice.
     */
    override fun onRecyclerItemClick(position: Int) {
        val selectedItem = adapter.data
            .find { (it as ListItemViewModel<*>).isActive } as? ListItemViewModel<*>
        selectedItem?.isActive = false

        (adapter.getItemAt(position) as ListItemViewModel<CourseModel>?)?.apply {
            isActive = true
            binding?.action?.isEnabled = true
            meta?.apply {
                AmplitudeAnalytics.selectCourse(this.name)
                // The course id is added on every tap.
                viewModel.addCourse(this.id)
            }
        }

        selectedItem?.apply {
            adapter.notifyItemChanged(adapter.data.indexOf(this))
        }
        adapter.notifyItemChanged(position)
    }

    /**
     * Groups this screen's UIEvent objects so that the event collector can match them by type.
     */
    class Event {
        object SelectCourse : UIEvent()
        object NoCourses : UIEvent()
    }
}
