/*
 * Presents eight fixed improvement titles as a single-choice list. The action button saves the
 * chosen title under the sub-theme registration step and navigates to the exam mode screen. It
 * follows the goal screen's selection scheme: the active flag on each ListItemViewModel holds the
 * choice, onRecyclerItemClick moves it, and the button handler maps the active row back to its
 * title by position.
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
import com.ixbedor.exam.esthetician.databinding.FragmentSelectImproveBinding
import com.ixbedor.exam.esthetician.module.register.holder.TitleTextViewHolder

class SelectImproveFragment : AbsFragment<FragmentSelectImproveBinding>(), BaseRecyclerAdapter.ItemClickEventsListener {

    /**
     * Built lazily on first access, which happens in onViewCreated. The fragment is passed as the
     * click listener so taps reach onRecyclerItemClick.
     */
    private val adapter: BaseRecyclerAdapter by lazy {
        BaseRecyclerAdapter(this).apply {
            setCreateViewHolder { view, _ ->
                TitleTextViewHolder(view)
            }
        }
    }

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectImproveBinding {
        return FragmentSelectImproveBinding.inflate(inflater, container, false)
    }

    override fun getNavigationID(): Int {
        return R.id.navigation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AmplitudeAnalytics.openImproveScreen()
        val items = listOf(
            getString(R.string.arg__improve_1),
            getString(R.string.arg__improve_2),
            getString(R.string.arg__improve_3),
            getString(R.string.arg__improve_4),
            getString(R.string.arg__improve_5),
            getString(R.string.arg__improve_6),
            getString(R.string.arg__improve_7),
            getString(R.string.arg__improve_8),
        )

        binding?.apply {
            list.run {
                // Qualified with the fragment name because inside list.run a bare adapter refers
                // to the RecyclerView's property.
                adapter = this@SelectImproveFragment.adapter.apply {
                    set(items.map { title -> ListItemViewModel<Any>(title) })
                }
                layoutManager = LinearLayoutManager(context)
            }

            action.setOnClick(true) {
                val selectedItem = adapter.data.firstOrNull { (it as ListItemViewModel<*>).isActive }
                if (selectedItem != null) {
                    // The index lookup assumes adapter.data matches the order of items, so the
                    // eight titles map to indices 0 through 7.
                    val selectedTitle = items[adapter.data.indexOf(selectedItem)]
                    PreferencesManager.setRegistrationState(STEP.SUB_THEME, selectedTitle)
                    // Navigation uses the default fromSettings value, false.
                    defaultNavigation?.safeNavigate(SelectImproveFragmentDirections.actionSelectImproveFragmentToExamModeFragment())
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
                (adapter.getItemAt(position) as ListItemViewModel<*>?)?.also { it.isActive = true }
                // Both the old and new rows are redrawn. Tapping the already active row clears and
                // then resets the same flag, so it stays selected.
                previous?.let { adapter.notifyItemChanged(adapter.data.indexOf(it)) }
                adapter.notifyItemChanged(position)
                // Unlike the goal screen, the button is enabled even when getItemAt yields no item
                // for the position.
                binding?.action?.setButtonEnable(true)
            }
        }
    }
}
