/*
 * Shows a bottom-sheet menu of five rows; each row closes the sheet and adds a different screen
 * into the host's R.id.container through addFragmentSafely. The picked year arrives as a string
 * argument under ARG_PICKED_YEAR. The missing-days list requires that argument, while the add-day
 * row falls back to the current year when it is absent. The add-day row builds a range from the
 * start of that year up to the latest selectable date before it opens the planner. The note row
 * adds its screen only when a network connection is present.
 */
package com.quavozo.taxbird.util.views.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentBottomSheetMainBinding
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities
import com.quavozo.taxbird.ui.base.BaseActivity
import com.quavozo.taxbird.ui.fragments.main.missing_days.MissingListFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.notes.NotesAttachmentsFragment
import com.quavozo.taxbird.ui.fragments.main.planned.PlannedListFragment
import com.quavozo.taxbird.ui.fragments.main.report.YearlyReportFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.snackbar
import java.util.Calendar

class BottomSheetMenu: RoundedBottomSheetFragment<FragmentBottomSheetMainBinding>() {

    companion object {
        /**
         * Key for the year argument, read back with getString, so callers must store it as a
         * string, not an int.
         */
        const val ARG_PICKED_YEAR = "arg_picked_year"
    }

    /**
     * Inflates without attaching to the container; the base class keeps the result and returns its
     * root from onCreateView.
     */
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?): FragmentBottomSheetMainBinding {
        return FragmentBottomSheetMainBinding.inflate(
            inflater,
            container,
            false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Every row calls dismiss() before adding its screen, and every add uses
            // addToBackStack false and allowStateLoss true.
            bsMainLlEditMissing.onClick {
                dismiss()
                // The !! makes the year argument a precondition: if the arguments bundle or the
                // key is missing, this click throws a NullPointerException instead of opening the
                // list.
                this@BottomSheetMenu.addFragmentSafely(
                    MissingListFragment.newInstance(
                        arguments?.getString(ARG_PICKED_YEAR)!!),
                    "missing_list",
                    addToBackStack = false,
                    allowStateLoss = true,
                    containerViewId = R.id.container,
                    enterAnimation = R.anim.slide_in_right,
                    exitAnimation = R.anim.slide_out_left,
                    popEnterAnimation = R.anim.slide_in_right,
                    popExitAnimation = R.anim.slide_out_left
                )
            }

            bsMainLlAddPlanned.onClick {
                dismiss()
                this@BottomSheetMenu.addFragmentSafely(
                    PlannedListFragment.newInstance(),
                    "planned_list",
                    addToBackStack = false,
                    allowStateLoss = true,
                    containerViewId = R.id.container,
                    enterAnimation = R.anim.slide_in_right,
                    exitAnimation = R.anim.slide_out_left,
                    popEnterAnimation = R.anim.slide_in_right,
                    popExitAnimation = R.anim.slide_out_left
                )
            }

            bsMainLlAddNote.onClick {
                dismiss()
                // When offline, no screen is added and the sheet is already dismissed; the
                // snackbar goes through the host activity, which must be a BaseActivity or the
                // cast throws ClassCastException.
                if (MiscellaneousUtils.isNetworkConnected(requireActivity())) {
                    this@BottomSheetMenu.addFragmentSafely(
                        NotesAttachmentsFragment.newInstance(
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            null,
                            false,
                            -1
                        ),
                        "notes_and_files",
                        addToBackStack = false,
                        allowStateLoss = true,
                        containerViewId = R.id.container,
                        enterAnimation = R.anim.anim_slide_in_top,
                        exitAnimation = R.anim.anim_fade_out,
                        popEnterAnimation = R.anim.anim_slide_in_top,
                        popExitAnimation = R.anim.anim_fade_out
                    )
                } else {
                    (activity as BaseActivity<*, *>).snackbar(R.id.container, R.string.errorNetworkConnection)
                }
            }

            bsMainLlAddDay.onClick {
                dismiss()
                // Unlike the list row, this tolerates a bad argument: toIntOrNull yields null for
                // a missing value or one like "abc", and the current calendar year is used
                // instead.
                val year = arguments?.getString(ARG_PICKED_YEAR)?.toIntOrNull()
                    ?: Calendar.getInstance().get(Calendar.YEAR)

                // Converts the simple-date value from startOfYear into epoch milliseconds; it
                // starts both the probe model and the planner range.
                val startOfYearInMillis =
                    DateUtilities.getMillisFromSimpleDate(DateRangeUtilities.startOfYear(year))

                // The upper bound is whatever getLatestSelectableDate returns for no existing
                // entries and a one-day Missing model that starts and ends at the start of the
                // year.
                val endOfSelectableYearInMillis = DateRangeUtilities.getLatestSelectableDate(
                    emptyList(),
                    MissingDaysModel(
                        dateStart = startOfYearInMillis,
                        dateEnd = startOfYearInMillis,
                        type = "Missing"
                    )
                )

                // The same start-to-latest range is passed twice, inside the model and as explicit
                // startDate and endDate bounds.
                this@BottomSheetMenu.addFragmentSafely(
                    MissingPlannerFragment.newInstance(
                        MissingDaysModel(
                            dateStart = startOfYearInMillis,
                            dateEnd = endOfSelectableYearInMillis,
                            type = "Missing"
                        ),
                        destroyColor = R.color.mainColorBackground,
                        startDate = startOfYearInMillis,
                        endDate = endOfSelectableYearInMillis,
                        purpose = MissingPlannerFragment.MissingPlannerPurpose.UNRESTRICTED_DAYS,
                    ),
                    "missing_planner",
                    addToBackStack = false,
                    allowStateLoss = true,
                    containerViewId = R.id.container,
                    enterAnimation = R.anim.slide_in_right,
                    exitAnimation = R.anim.slide_out_left,
                    popEnterAnimation = R.anim.slide_in_right,
                    popExitAnimation = R.anim.slide_out_left
                )
            }

            // Opens the report with no arguments, so the picked year is not passed on.
            bsMainLlYearlyReport.onClick {
                dismiss()
                this@BottomSheetMenu.addFragmentSafely(
                    YearlyReportFragment.newInstance(),
                    "yearly_report",
                    addToBackStack = false,
                    allowStateLoss = true,
                    containerViewId = R.id.container,
                    enterAnimation = R.anim.slide_in_right,
                    exitAnimation = R.anim.slide_out_left,
                    popEnterAnimation = R.anim.slide_in_right,
                    popExitAnimation = R.anim.slide_out_left
                )
            }
        }
    }

}
