/*
 * Shows a static info screen about yearly reports, with one header for the PDF format and one for
 * CSV. The base fragment supplies the view model and binding through viewModelClass and
 * getBinding, and this class observes nothing from its empty view model.
 */
package com.quavozo.taxbird.ui.fragments.main.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentYearlyReportInfoBinding
import com.quavozo.taxbird.ui.base.BoundBaseFragment

class YearlyReportInfoFragment :
    BoundBaseFragment<YearlyReportInfoVM, FragmentYearlyReportInfoBinding>() {

    override val viewModelClass = YearlyReportInfoVM::class.java
    override val observeLiveData: (YearlyReportInfoVM.() -> Unit) = {}

    companion object {
        fun newInstance(): YearlyReportInfoFragment {
            return YearlyReportInfoFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.yearlyReportInfoHeaderPdf.mainHeaderTvTitle.text = getString(R.string.yearlyReportInfoTvHeaderPdf)
        binding.yearlyReportInfoHeaderPdf.mainHeaderTvHint.text = getString(R.string.yearlyReportInfoTvHintPdf)
        // Only the PDF header gets a hint and makes it visible; the CSV header below sets just its
        // title.
        binding.yearlyReportInfoHeaderPdf.mainHeaderTvHint.visibility = View.VISIBLE
        binding.yearlyReportInfoHeaderCsv.mainHeaderTvTitle.text = getString(R.string.yearlyReportInfoTvHeaderCsv)
    }

    override val name: String get() = getString(R.string.yearlyReportInfoTvTitle)

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentYearlyReportInfoBinding {
        // attachToParent is false because the fragment system adds the returned root view to the
        // container itself.
        return FragmentYearlyReportInfoBinding.inflate(inflater, container, false)
    }

}
