/*
 * Shows a searchable country list as a step in setting up a residence, carrying the residence name
 * passed at creation. On view creation it wires the back button and search box, attaches the
 * adapter and asks the view model to load countries, and the observer sorts that list and hands it
 * to the adapter. Tapping a country either opens the province picker, when the country has a next
 * level, or saves the residence directly. A successful save opens the more-locations screen, and
 * the header progress bar follows the view model's progress flag.
 */
package com.quavozo.taxbird.ui.fragments.residence.select_country

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentSelectCountryBinding
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.residence.select_country.adapter.CountryAdapter
import com.quavozo.taxbird.ui.fragments.residence.select_more_locations.SelectMoreLocationsFragment
import com.quavozo.taxbird.ui.fragments.residence.select_province.SelectProvinceFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick

class SelectCountryFragment: BoundBaseFragment<SelectCountryVM, FragmentSelectCountryBinding>() {

    companion object {
        private const val ARG_RES_NAME = "arg_res_name"


        /**
         * The residence name is kept in the fragment arguments so it survives recreation and
         * reaches both the province step and the save call.
         */
        fun newInstance(residenceName: String) : SelectCountryFragment {
            val bundle = Bundle()
            val fragment = SelectCountryFragment()
            bundle.putString(ARG_RES_NAME, residenceName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val viewModelClass = SelectCountryVM::class.java

    override val observeLiveData : (SelectCountryVM) -> Unit = {
        with(it) {
            countriesData.observe(this@SelectCountryFragment, Observer{
                // Countries without a next level come first
                if (it.size > 1)
                    // sortBy is stable and false orders before true, so [A(next), B(none),
                    // C(next)] becomes [B, A, C].
                    it.sortBy { country ->
                        !country.hasNextLevel
                    }
                adapter.setFullList(it)
            })

            progressLiveData.observe(this@SelectCountryFragment, Observer {
                if (it)
                    binding.headerLoginProgress.visibility = View.VISIBLE
                else
                    binding.headerLoginProgress.visibility = View.INVISIBLE
            })

            saveData.observe(this@SelectCountryFragment, Observer {
                // Any emission on saveData, whatever its value, opens the more-locations screen.
                addFragmentSafely(SelectMoreLocationsFragment.newInstance(), "select_more", false, true, activityContainerId)
            })
        }
    }

    /**
     * The name read from arguments is null when the fragment was built without newInstance, and
     * postResidence then leaves displayName as countryToResidence set it.
     */
    private val adapter = CountryAdapter { country ->
        if (country.hasNextLevel)
            addFragmentSafely(SelectProvinceFragment.newInstance(arguments?.getString(ARG_RES_NAME), country.name, country.countryID, country.code), "select_province", false, true, activityContainerId)
        else
            viewModel.postResidence(arguments?.getString(ARG_RES_NAME), country)
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectCountryBinding {
        return FragmentSelectCountryBinding.inflate(inflater, container, false)
    }

    override val name: String get() = getString(R.string.anotherHomeTvTitle)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        initRv()

        // Loading starts after initRv, so the adapter is attached before the list arrives.
        viewModel.getCountries()

    }

    private fun initListeners() {

        binding.residenceHintIvBack.onClick{
            onBackPressed()
        }

        binding.selectStateEtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the search box restores the full list instead of searching for an empty
                // string.
                if (s.toString().isEmpty()) {
                    adapter.showFullList()
                } else {
                    adapter.search(s.toString())
                }
            }


        })

    }

    private fun initRv() {
        binding.rvCountries.layoutManager = LinearLayoutManager(context)
        binding.rvCountries.adapter = adapter
    }


}
