/*
 * Shows a searchable list of CountryStateModel states and hands the chosen one back over EventBus.
 * On view creation it sets the header, hides the toolbar action, builds the RecyclerView with
 * SelectStateRvAdapter and asks SelectStateVM to load states. Each statesData emission then fills
 * the adapter. Each change to the search text filters the adapter, and a tap posts the model to
 * EventBus and leaves the screen.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.select_state

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentSelectStateBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.ui.adapters.select_states.SelectStateRvAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.MiscellaneousUtils
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class SelectStateScreen : BoundBaseFragment<SelectStateVM, FragmentSelectStateBinding>(), SelectStateRvAdapter.OnItemClickListener {


    companion object {

        fun newInstance(): SelectStateScreen {
            return SelectStateScreen()
        }

    }

    override val viewModelClass: Class<SelectStateVM>
        get() = SelectStateVM::class.java

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectStateBinding =
        FragmentSelectStateBinding.inflate(inflater, container, false)

    override val name: String get() = getString(R.string.selectStateTvTitle)

    /**
     * Each statesData emission hands the whole list to rvAdapter.setItems.
     */
    override val observeLiveData: (SelectStateVM.() -> Unit)
        get() = {
            statesData.observe(this@SelectStateScreen, Observer {
                rvAdapter.setItems(it)
            })
        }

    lateinit var rvAdapter: SelectStateRvAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainHeader.mainHeaderTvTitle.text = name
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.visibility = View.GONE
        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.mainColorBackground)

        // rvAdapter is lateinit, so it must be assigned here before the observer's setItems or any
        // text change touches it.
        rvAdapter = SelectStateRvAdapter()
        rvAdapter.onItemClickListener = this
        binding.selectStateRv.layoutManager = LinearLayoutManager(context)
        binding.selectStateRv.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.selectStateRv.adapter = rvAdapter

        viewModel.getStates()

        binding.selectStateEtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Filters on every change to the text, so the list follows each keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                rvAdapter.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Posts the chosen model to EventBus subscribers before onBackPressed closes this screen.
     */
    override fun onItemClick(model: CountryStateModel) {
        Timber.e(model.name + " " + model.stateID)
        EventBus.getDefault().post(model)
        onBackPressed()
    }

    /**
     * Posts a new CountryStateModel with default fields, so subscribers get an event even when no
     * state was picked.
     */
    fun onBackEvent() {
        EventBus.getDefault().post(CountryStateModel())
    }
}
