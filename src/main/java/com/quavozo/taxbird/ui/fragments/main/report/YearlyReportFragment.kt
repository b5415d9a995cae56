/*
 * Lets the user request a yearly report by email: they pick a year, a PDF or CSV format and an
 * address, and the send button passes these to the view model's sendReport. The year choices are
 * built when the view is created, from the account's creation year up to the current year, and are
 * added as radio buttons. Results come back through two LiveData streams observed in
 * observeLiveData: reportData shows a snackbar whose OK action closes the screen, and
 * progressLiveData toggles the header's progress indicator. The scroll listener set in
 * onViewCreated is removed again in onDestroyView.
 */
package com.quavozo.taxbird.ui.fragments.main.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.widget.NestedScrollView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentYearlyReportBinding
import com.quavozo.taxbird.dataflow.models.enumerabletypes.ReportFormatType
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.snackbar
import com.quavozo.taxbird.util.snackbarVF
import java.util.Calendar

class YearlyReportFragment :
    BoundBaseFragment<YearlyReportVM, FragmentYearlyReportBinding>() {

    override val viewModelClass: Class<YearlyReportVM> = YearlyReportVM::class.java

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentYearlyReportBinding =
        FragmentYearlyReportBinding.inflate(inflater, container, false)

    override val name: String get() = getString(R.string.yearlyReportTvTitle)

    /**
     * Each reportData emission shows its message, or empty text when the message is null, and OK
     * dismisses the snackbar and then leaves the screen.
     */
    override val observeLiveData: YearlyReportVM.() -> Unit = {
        reportData.observe(this@YearlyReportFragment) {
            snackbar(
                it.message ?: "",
                getString(R.string.ok)
            ) {
                snackbarVF?.dismiss()
                onBackPressed()
            }
        }
        progressLiveData.observe(this@YearlyReportFragment) { showProgress ->
            if (showProgress)
                // INVISIBLE rather than GONE keeps the header layout from shifting while the
                // indicator is hidden.
                binding.yearlyReportMainHeader.mainHeaderPv.visibility = View.VISIBLE
            else binding.yearlyReportMainHeader.mainHeaderPv.visibility = View.INVISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MiscellaneousUtils.changeStatusBarColor(
            requireContext(),
            activity?.window,
            R.color.mainColorBackground
        )

        binding.yearlyReportIvCancel.onClick {
            onBackPressed()
        }
        // The header gains a half-margin elevation as soon as the content is scrolled at all, and
        // it loses the elevation only back at the very top.
        binding.yearlyReportNsv.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.mainHeader.elevation =
                    if (scrollY != 0) resources.getDimensionPixelSize(R.dimen.margin_half)
                        .toFloat() else 0f
            }
        )
        val userModel = viewModel.dataManager.userModel
        binding.yearlyReportMainHeader.mainHeaderTvTitle.text = name
        // The stored email is only a prefill; whatever the field holds when the button is tapped
        // is what gets sent, after trimming.
        binding.yearlyReportEtEmail.setText(userModel?.email)
        // Offer every year from account creation to the current one, newest first
        val years = ArrayList<String>()
        val dateStart = Calendar.getInstance()
        // Requires a user model with a created date; if either is missing, the non-null assertion
        // throws here.
        dateStart.timeInMillis =
            DateUtilities.getMillisFromServerTime(viewModel.dataManager.userModel?.createdDate!!)
        var year = dateStart.get(Calendar.YEAR)
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Example: an account created three years before the current year yields four years in
        // ascending order, which are then reversed so the current year comes first and is checked
        // by default; a creation year later than the current year leaves the list empty.
        if (year <= currentYear) {
            do {
                years.add(year.toString())
                ++year
            } while (year != currentYear + 1)
        }
        years.reverse()
        val radioButtons = Array(years.size) { RadioButton(requireContext()) }
        for (i in years.indices) {
            radioButtons[i].text = years[i]
            // Generated ids let the RadioGroup track which button is checked and let the send
            // handler find it through checkedRadioButtonId.
            radioButtons[i].id = View.generateViewId()
            if (i == 0)
                radioButtons[i].isChecked = true
            binding.yearlyReportRg.addView(radioButtons[i])
        }
        binding.yearlyReportBtn.onClick {
            // The checked radio button's text is sent as the report year.
            val rb = view.findViewById<View>(binding.yearlyReportRg.checkedRadioButtonId) as RadioButton
            // Any state other than the PDF button being checked sends CSV.
            val reportType = if (binding.yearlyReportRbPdf.isChecked)
                ReportFormatType.PDF
            else
                ReportFormatType.CSV
            viewModel.sendReport(
                requireContext(),
                binding.yearlyReportEtEmail.text.toString().trim(),
                rb.text.toString(),
                reportType
            )
        }
        binding.yearlyReportBtnInfoButton.onClick {
            addFragmentSafely(
                YearlyReportInfoFragment.newInstance(),
                "report_fragment_info",
                false,
                true,
                R.id.container,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView, so the listener is detached ahead of the base
        // class's own teardown.
        binding.yearlyReportNsv.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): YearlyReportFragment {
            return YearlyReportFragment()
        }
    }
}
