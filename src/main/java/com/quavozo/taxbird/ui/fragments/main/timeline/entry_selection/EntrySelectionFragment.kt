/*
 * Shows one aggregate missing-days model as a list of per-state entries the user can pick from.
 * newInstance stores the aggregate and a date range in the arguments. onViewCreated sets the
 * header and builds the list adapter, then hands the aggregate to the view model. The view model
 * posts one model per state ID to allEntries, and observeLiveData forwards each posted list into
 * the adapter. Tapping an entry opens the missing-days planner for that entry, reusing the stored
 * date range.
 */
package com.quavozo.taxbird.ui.fragments.main.timeline.entry_selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentEntrySelectionBinding
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.ui.adapters.missing_days.MissingDaysRvAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import com.quavozo.taxbird.util.addFragmentSafely

class EntrySelectionFragment : BoundBaseFragment<EntrySelectionVM, FragmentEntrySelectionBinding>(),
    MissingDaysRvAdapter.OnItemClickListener {

    // region variables
    override val viewModelClass = EntrySelectionVM::class.java
    /**
     * Holds the aggregate model read from the arguments in onViewCreated.
     */
    private var entries: MissingDaysModel? = null
    // endregion

    // region methods
    override val observeLiveData: (EntrySelectionVM.() -> Unit) = {
        allEntries.observe(this@EntrySelectionFragment, Observer {
            // Each posted list replaces the adapter's items; the lambda has the view model as
            // receiver, so allEntries is the view model's LiveData.
            rvAdapter.setItems(it)
        })
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentEntrySelectionBinding.inflate(inflater, container, false)

    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rvAdapter: MissingDaysRvAdapter

    // endregion

    // region inits
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.mainHeader.mainHeaderTvTitle.text = getString(R.string.entrySelectionTitle)
        binding.mainHeader.mainHeaderTvHint.text = getString(R.string.entrySelectionSubtitle)
        // The hint is made visible explicitly because this screen shows a subtitle.
        binding.mainHeader.mainHeaderTvHint.visibility = View.VISIBLE

        // The adapter is created and attached before splitModels runs, so the list that gets
        // posted has a target.
        rvAdapter = MissingDaysRvAdapter(requireContext())
        rvAdapter.onItemClickListener = this
        binding.entrySelectionRvEntries.layoutManager = LinearLayoutManager(context)
        binding.entrySelectionRvEntries.adapter = rvAdapter

        // Requires arguments built by newInstance; the cast to a non-null type throws if
        // ARG_ENTRIES is absent.
        entries = arguments?.getParcelable<MissingDaysModel>(ARG_ENTRIES) as MissingDaysModel
        entries?.let { viewModel.splitModels(it) }

    }
    // endregion

    //region click
    override fun onItemClick(model: MissingDaysModel) {
        // The start and end dates pass unchanged from this fragment's arguments into the planner,
        // and this fragment's tag is passed as the tag to pop on save.
        this.addFragmentSafely(
            MissingPlannerFragment.newInstance(
                missedRange = model,
                destroyColor = R.color.colorPrimary,
                startDate = requireArguments().getLong(EntrySelectionFragment.ARG_START_DATE),
                endDate = requireArguments().getLong(EntrySelectionFragment.ARG_END_DATE),
                purpose = MissingPlannerFragment.MissingPlannerPurpose.STANDARD_USE,
                tagForPoppingOnSave = tag
            ),
            "missing_planner",
            false,
            true,
            R.id.container,
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }
    //endregion

    // region static
    companion object {
        /**
         * Argument keys shared by newInstance, onViewCreated and onItemClick.
         */
        private const val ARG_ENTRIES = "arg_entries"
        private const val ARG_START_DATE = "arg_start_date"
        private const val ARG_END_DATE = "arg_end_date"
        /**
         * The dates are not used for display here; onItemClick reads them back through
         * requireArguments and passes them on to the planner.
         */
        fun newInstance(
            entries: MissingDaysModel,
            startDate: Long,
            endDate: Long
        ) = EntrySelectionFragment().apply {
            val args = Bundle()
            args.putParcelable(ARG_ENTRIES, entries)
            args.putLong(ARG_START_DATE, startDate)
            args.putLong(ARG_END_DATE, endDate)
            arguments = args
        }
    }
    // endregion

    override val name get() = "TimelineAllFragment"

}
