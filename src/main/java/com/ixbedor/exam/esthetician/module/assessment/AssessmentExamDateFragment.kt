/*
 * Lets the user pick an exam date, shows it, and on confirm stores it before moving on to goal
 * selection. onViewCreated builds one DatePickerDialog. Its callback writes the chosen day into a
 * shared Calendar, sets selectDate, updates the label and enables the action button. The action
 * button then saves selectDate as a dd/MM/yyyy string and navigates, while the skip button marks
 * the screen passed without saving a date.
 */
package com.ixbedor.exam.esthetician.module.assessment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.utils.safeNavigate
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.databinding.FragmentAssessmentExamDateBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AssessmentExamDateFragment : AbsFragment<FragmentAssessmentExamDateBinding>() {

    companion object {
        /**
         * The same pattern formats both the on-screen label and the stored value, so the two
         * match.
         */
        private const val DATE_PATTERN = "dd/MM/yyyy"
    }

    override fun getBindingResult(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAssessmentExamDateBinding {
        return FragmentAssessmentExamDateBinding.inflate(inflater, container, false)
    }

    /**
     * Assigned only in the picker callback, in the same step that enables the action button whose
     * handler reads it.
     */
    private lateinit var selectDate : Date
    private lateinit var dialog: DatePickerDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AmplitudeAnalytics.openExamDateScreen()

        // This one Calendar gives the picker its start date and minimum date, and after a pick it
        // holds the chosen day with the current time of day kept.
        val calendar = Calendar.getInstance()


        dialog = DatePickerDialog(
            requireContext(), R.style.DatePickerDialog,
            { _, year, monthOfYear, dayOfMonth ->
                binding?.apply {
                    // monthOfYear is zero-based like Calendar's month, so it passes through
                    // unchanged: 2 is March and formats as "03".
                    calendar.set(year, monthOfYear, dayOfMonth)
                    selectDate = calendar.time
                    dateTimeTV.text = getDateFormat(calendar.time)
                    action.isEnabled = true
                }
                dialog.dismiss()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            setCancelable(false)
            // Read once, at creation, so days before today stay blocked even after a pick moves
            // the calendar forward.
            datePicker.minDate = calendar.timeInMillis
        }


        binding?.apply {

            // Shows today's date before any pick, while selectDate is still unassigned.
            dateTimeTV.text = getDateFormat(calendar.time)
            dateTimeTV.setOnClickListener {
                dialog.show()
            }

            action.setOnClickListener {
                PreferencesManager.isExamDateScreenPassed = true
                PreferencesManager.setRegistrationState(
                    PreferencesManager.ProfileMetaModel.STEP.EXAM_DATE,
                    getDateFormat(selectDate, DATE_PATTERN)
                )
                go2NextScreen()
            }

            // Marks the screen as passed but stores no exam date.
            actionMissing.setOnClickListener {
                PreferencesManager.isExamDateScreenPassed = true
                go2NextScreen()
            }

        }

    }

    override fun onDestroyView() {
        // The picker would otherwise keep its window and the old view; a new view makes its own.
        dialog.dismiss()
        super.onDestroyView()
    }

    private fun go2NextScreen() {
        getDefaultNavigation()?.safeNavigate(AssessmentExamDateFragmentDirections.actionAssessmentExamDateFragmentToSelectGoalsFragment())
    }

    /**
     * Builds a new formatter on each call, using the device's default locale.
     */
    private fun getDateFormat(date: Date, pattern: String = DATE_PATTERN) : String {
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        return dateFormat.format(date)
    }

    override fun getNavigationID(): Int {
        return R.id.navigation
    }

}
