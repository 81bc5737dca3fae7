/*
 * Presents five fixed goal titles as a single-choice list. The action button saves the chosen
 * title for the goal registration step and navigates to the next screen. onRecyclerItemClick is
 * reached through the adapter's listener and moves the active flag between rows. That flag on each
 * ListItemViewModel is the only selection state, and the button handler reads it back from
 * adapter.data.
 */
package com.ixbedor.exam.esthetician.module.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltarel.examiner.core.adapter.BaseRecyclerAdapter
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.utils.safeNavigate
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager.ProfileMetaModel.STEP
import com.ixbedor.exam.esthetician.core.recycler.ListItemViewModel
import com.ixbedor.exam.esthetician.databinding.FragmentSelectGoalsBinding
import com.ixbedor.exam.esthetician.module.register.holder.TitleTextViewHolder

class SelectGoalsFragment : AbsFragment<FragmentSelectGoalsBinding>(), BaseRecyclerAdapter.ItemClickEventsListener {

    /**
     * Passing the fragment as listener routes row taps to onRecyclerItemClick. Every row gets a
     * TitleTextViewHolder whatever its view type.
     */
    private val adapter = BaseRecyclerAdapter(this).apply {
        setCreateViewHolder { view, _ ->
            TitleTextViewHolder(view)
        }
    }

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectGoalsBinding {
        return FragmentSelectGoalsBinding.inflate(inflater, container, false)
    }

    override fun getNavigationID(): Int {
        return R.id.navigation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AmplitudeAnalytics.openGoalsScreen()
        val items =listOf(
            getString(R.string.arg__pass_the_exam),
            getString(R.string.arg__become_a_better_specialist),
            getString(R.string.arg__extend_my_knowledge),
            getString(R.string.arg__refresh_the_basics),
            getString(R.string.arg__something_new)
        )
        binding?.apply {
            list.run {
                layoutManager = LinearLayoutManager(context)
                // The qualified name is needed because inside list.run a bare adapter would mean
                // the RecyclerView's own property.
                adapter = this@SelectGoalsFragment.adapter.apply {
                    set(items.map { title -> ListItemViewModel<Any>(title) })
                }
            }

            action.setOnClickListener {
                val selectedItem = adapter.data.firstOrNull { (it as ListItemViewModel<*>).isActive }
                // With no row active the tap does nothing, so no state is saved and no navigation
                // happens.
                if (selectedItem != null) {
                    // Relies on adapter.data keeping the view models in the order of items: for
                    // example, the active model at index 2 gives the third title.
                    val selectedTitle = items[adapter.data.indexOf(selectedItem)]
                    PreferencesManager.setRegistrationState(STEP.GOAL, selectedTitle)
                    defaultNavigation?.safeNavigate(SelectGoalsFragmentDirections.actionSelectGoalsFragmentToSelectImproveFragment())
                }
            }
        }
    }

    override fun onRecyclerItemClick(position: Int) {
        with(binding?.list?.adapter as? BaseRecyclerAdapter) {
            this?.let { adapter ->
                // Move the single selection from the previously active item to the clicked one
                val previous = adapter.data.firstOrNull { (it as ListItemViewModel<*>).isActive } as? ListItemViewModel<*>
                previous?.isActive = false
                (adapter.getItemAt(position) as ListItemViewModel<*>?)?.also { it.isActive = true }?.also {
                    // The button is enabled only when the clicked position yields an item to
                    // activate.
                    binding?.action?.isEnabled = true
                }
                // Example: with row 1 active and row 3 tapped, rows 1 and 3 are redrawn. Tapping
                // the active row again leaves it selected.
                previous?.let { adapter.notifyItemChanged(adapter.data.indexOf(it)) }
                adapter.notifyItemChanged(position)
            }
        }
    }
}
