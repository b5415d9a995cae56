/*
 * Lets the user pick a province or state of a country chosen earlier and saves it as a residence.
 * The country id, name and code, plus an optional residence name, travel in the arguments.
 * onViewCreated wires up the search box and the list, then asks the view model for the provinces,
 * and their arrival fills the adapter's master list. Typing filters through the adapter, a tap
 * posts the residence with the chosen item, and the save signal moves on to the more-locations
 * screen. A progress flag from the view model toggles the header spinner.
 */
package com.quavozo.taxbird.ui.fragments.residence.select_province

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.databinding.FragmentSelectProvinceBinding
import com.quavozo.taxbird.ui.fragments.residence.select_more_locations.SelectMoreLocationsFragment
import com.quavozo.taxbird.ui.fragments.residence.select_province.adapter.ProvinceAdapter
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick

class SelectProvinceFragment : BoundBaseFragment<SelectProvinceVM, FragmentSelectProvinceBinding>() {

    override val viewModelClass: Class<SelectProvinceVM> = SelectProvinceVM::class.java

    companion object {
        private const val EXTRA_RESIDENCE_NAME = "extra_residence_name"
        private const val EXTRA_NAME = "extra_name"
        private const val EXTRA_CODE = "extra_code"
        private const val US = "US"
        private const val CAN = "CAN"
        private const val EXTRA_COUNTRY_ID = "extra_country_id"

        /**
         * countryName is non-null here, and the click handler's name!! depends on that;
         * residenceName may be null and is passed on as it is.
         */
        fun newInstance(
            residenceName: String?,
            countryName: String,
            countryId: Int,
            code: String,
        ): SelectProvinceFragment {
            val args = Bundle()
            args.putString(EXTRA_RESIDENCE_NAME, residenceName)
            args.putString(EXTRA_NAME, countryName)
            args.putString(EXTRA_CODE, code)
            args.putInt(EXTRA_COUNTRY_ID, countryId)

            val fragment = SelectProvinceFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectProvinceBinding {
        return FragmentSelectProvinceBinding.inflate(inflater, container, false)
    }

    override val observeLiveData: SelectProvinceVM.() -> Unit = {
        provinceData.observe(this@SelectProvinceFragment) {
            adapter.setFullList(it)
        }
        progressLiveData.observe(this@SelectProvinceFragment) {
            if (it) {
                binding.headerLoginProgress.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the spinner's space in the header, so the
                // layout does not shift when loading ends.
                binding.headerLoginProgress.visibility = View.INVISIBLE
            }
        }
        saveData.observe(this@SelectProvinceFragment) {
            // Any emission of saveData, whatever its value, navigates forward.
            addFragmentSafely(
                SelectMoreLocationsFragment.newInstance(),
                "select_more",
                false,
                true,
                activityContainerId
            )
        }
    }

    private val adapter: ProvinceAdapter = ProvinceAdapter {
        val residenceName = arguments?.getString(EXTRA_RESIDENCE_NAME)
        val name = arguments?.getString(EXTRA_NAME)
        // The !! throws if the fragment was built without EXTRA_NAME; newInstance always sets it.
        viewModel.postResidence(residenceName, it, name!!)
    }

    override val name: String get() = getString(R.string.anotherHomeTvTitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initRv()
        // Called after initRv, so the list already has its adapter attached when the province
        // request starts.
        parseBundle()
    }

    private fun parseBundle() {
        val code = arguments?.getString(EXTRA_CODE)

        // Only the exact code "US" gets the state title; any other code, including a missing one,
        // falls back to the province title.
        if (code == US) {
            binding.headerLoginTvTitle.text = this.getString(R.string.select_state)
        } else {
            binding.headerLoginTvTitle.text = this.getString(R.string.select_province)
        }
        // requireArguments throws if no arguments were set, and getInt yields 0 when the id key is
        // absent.
        viewModel.getProvince(requireArguments().getInt(EXTRA_COUNTRY_ID))
    }

    private fun initListeners() {
        binding.residenceHintIvBack.onClick {
            onBackPressed()
        }
        binding.selectStateEtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the box restores the whole list instead of searching with an empty
                // string.
                if (s.toString().isEmpty()) {
                    adapter.showFullList()
                } else {
                    adapter.search(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    private fun initRv() {
        binding.rvProvince.layoutManager = LinearLayoutManager(context)
        binding.rvProvince.adapter = adapter
    }
}
