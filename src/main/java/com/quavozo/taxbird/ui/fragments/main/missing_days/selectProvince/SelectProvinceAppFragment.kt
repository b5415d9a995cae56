/*
 * Shows a country's states or provinces in a searchable list and acts on the picked one.
 * onCreateView inflates one of two layouts behind the shared SelectProvinceAppViewBinding type.
 * onViewCreated then sets up the back button, search box and list, and parseBundle asks the view
 * model to load the list. A tapped row goes to viewModel.findModel, and the found model comes back
 * through findData to onItemClick. In a residence flow, onItemClick saves the residence and the
 * residenceData observer leaves the screen; otherwise it posts the choice on EventBus and goes
 * back.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectProvince

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentSelectProvinceAppBinding
import com.quavozo.taxbird.databinding.FragmentSelectProvinceAppMainBinding
import com.quavozo.taxbird.dataflow.models.BufferStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.base.BaseFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.selectProvince.adapter.ProvinceAppAdapter
import com.quavozo.taxbird.ui.shared_parameters.LocationPickerPurpose
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.MiscellaneousUtils

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class SelectProvinceAppFragment :
    BaseFragment<SelectProvinceAppVM>() {
    override val name get() =getString(R.string.anotherHomeTvTitle)
    override val observeLiveData: (SelectProvinceAppVM.() -> Unit) = {
            provinceData.observe(this@SelectProvinceAppFragment) {
                // The loaded list becomes the adapter's full list, which an empty search box
                // restores through showFullList.
                adapter.setFullList(it)
            }
            findData.observe(this@SelectProvinceAppFragment) {
                // A null find result means the tapped item could not be resolved, so an alert is
                // shown instead of selecting anything.
                if (it != null)
                    onItemClick(it)
                else showAlert(getString(R.string.unable_to_find_state))
            }
            progressLiveData.observe(this@SelectProvinceAppFragment) {
                if (it)
                    // INVISIBLE rather than GONE keeps the progress bar's space in the header, so
                    // the layout does not shift while loading toggles.
                    binding.headerPv.visibility = View.VISIBLE
                else
                    binding.headerPv.visibility = View.INVISIBLE
            }
            residenceData.observe(this@SelectProvinceAppFragment) {

                // Runs once a residence has been saved. If the host wants a result, it returns
                // RESULT_OK and closes; otherwise it opens MainActivity and finishes, using the
                // slide animation only in the settings flow.
                if ((activity as ResidenceActivity).isResultNeeded) {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                } else {
                    startActivity(activity?.let { createIntent(it,
                        MainActivity::class.java) })
                    if((activity as? ResidenceActivity)?.isSettingsFlow==true)
                        activity?.overridePendingTransition(
                            R.anim.slide_in_left,
                            R.anim.slide_out_left
                        )
                    activity?.finish()
                }
            }


        }
    override val viewModelClass: Class<SelectProvinceAppVM>
        get() = SelectProvinceAppVM::class.java
    /**
     * Read from arguments in onViewCreated before initListeners uses it to show or hide the back
     * arrow.
     */
    private var canGoBack = false
    /**
     * Set in onCreateView before any binding access, because it decides which layout is inflated
     * and how the adapter styles rows.
     */
    private var isLightTheme = false
    /**
     * Row taps go straight to the view model, and the answer arrives later through the findData
     * observer.
     */
    private val adapter = ProvinceAppAdapter {
        viewModel.findModel(it)
    }
    private var _binding: SelectProvinceAppViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * Optional arguments are stored only when non-null, because isResidenceFlow decides the
         * selection behaviour by whether ARG_RES_NAME or ARG_RES_MODEL is present.
         */
        fun newInstance(
            countryId: Int,
            code: String,
            purpose: LocationPickerPurpose,
            canGoBack: Boolean,
            residenceName: String? = null,
            residenceModel: ResidenceModel? = null,
            restrictedStateIDs: ArrayList<Int>? = null
        ): SelectProvinceAppFragment {
            val args = Bundle()
            args.putString(EXTRA_CODE, code)
            args.putInt(EXTRA_COUNTRY_ID, countryId)
            args.putInt(ARG_PURPOSE, purpose.value)
            args.putBoolean(CAN_GO_BACK, canGoBack)
            residenceName?.let { args.putString(ARG_RES_NAME, it) }
            residenceModel?.let { args.putParcelable(ARG_RES_MODEL, it) }
            restrictedStateIDs?.let {
                args.putIntegerArrayList(ARG_RESTRICTED_STATE_IDS,it)
            }
            val fragment = SelectProvinceAppFragment()
            fragment.arguments = args
            return fragment
        }

        private const val EXTRA_CODE = "extra_code"
        private const val EXTRA_COUNTRY_ID = "extra_country_id"
        private const val CAN_GO_BACK = "arg_can_go_back"
        const val ARG_RES_NAME = "arg_res_name"
        const val ARG_RES_MODEL = "arg_res_model"
        const val ARG_RESTRICTED_STATE_IDS = "arg_res_state_ids"
        private const val ARG_PURPOSE = "arg_purpose"
        private const val US = "US"
        private const val CAN = "CAN"
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Light layout unless hosted by a residence activity outside the settings flow
        isLightTheme = (activity as? ResidenceActivity)?.isSettingsFlow ?: true
        // Both layouts are wrapped in the same interface, so the rest of the fragment uses binding
        // without caring which layout was chosen.
        _binding = if (isLightTheme) SelectProvinceAppMainBinding(
            FragmentSelectProvinceAppMainBinding.inflate(
                inflater,
                container,
                false
            )
        )
        else SelectProvinceAppBinding(
            FragmentSelectProvinceAppBinding.inflate(
                inflater,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isLightTheme)
            MiscellaneousUtils.changeStatusBarColor(
                requireContext(),
                activity?.window,
                R.color.mainColorBackground
            )
        // With no arguments at all, the back arrow stays hidden.
        canGoBack = arguments?.getBoolean(CAN_GO_BACK) ?: false
        adapter.setIsLightTheme(isLightTheme)
        initListeners()
        initRv()
        // Runs last so the adapter is already attached to the list when the load starts.
        parseBundle()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun parseBundle() {
        // Only the exact code "US" gets the state title; every other code, including "CAN", gets
        // the province title.
        if (arguments?.getString(EXTRA_CODE) == US) {
            binding.headerTvTitle.text = getString(R.string.select_state)
        } else {
            binding.headerTvTitle.text = getString(R.string.select_province)
        }

        // Bundle.getInt returns 0 for a missing key, so the LOCATION_TO_TRACK fallback applies
        // only when there are no arguments at all.
        val purpose =
            arguments?.getInt(ARG_PURPOSE)?.let { LocationPickerPurpose.fromInt(it) }
                ?: LocationPickerPurpose.LOCATION_TO_TRACK
        val statesToExclude = arguments?.getIntegerArrayList(ARG_RESTRICTED_STATE_IDS) ?: emptyList()
        // requireArguments throws if the fragment was created without arguments.
        viewModel.getProvince(requireArguments().getInt(EXTRA_COUNTRY_ID) ,purpose,statesToExclude)
    }

    private fun initListeners() {
        if (canGoBack) {
            binding.ivBack.visibility = View.VISIBLE
            binding.ivBack.onClick {
                onBackPressed()
            }
        } else
            binding.ivBack.visibility = View.GONE
        binding.selectStateEtSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty query restores the full list; any other text is passed to the adapter's
                // search.
                if (s.toString().isEmpty()) adapter.showFullList() else adapter.search(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun initRv() {
        binding.rvProvince.layoutManager = LinearLayoutManager(context)
        binding.rvProvince.adapter = adapter
    }

    fun onBackEvent() {
        EventBus.getDefault().post(CountryStateModel())
    }

    /**
     * When both a residence name and a model were passed, the name branch wins, and a new
     * residence is built instead of the existing one being edited.
     */
    fun onItemClick(model: CountryStateModel) {
        if (isResidenceFlow()) {
            if (arguments?.getString(ARG_RES_NAME) != null) {
                val residenceModel = ResidenceModel()
                residenceModel.displayName = arguments?.getString(ARG_RES_NAME)
                residenceModel.stateID = model.stateID
                residenceModel.country = model.country
                // The picked state's name is stored as the city, and the zip code and address
                // lines are cleared so no data from a previous location is kept.
                residenceModel.city = model.name
                residenceModel.zipCode = null
                residenceModel.address1 = null
                residenceModel.address2 = null
                viewModel.postResidence(residenceModel)
            } else {
                // The parceled model is changed in place and sent to updateResidence. If it is
                // absent, nothing happens.
                arguments?.getParcelable<ResidenceModel>(ARG_RES_MODEL)?.apply {
                    stateID = model.stateID
                    country = model.country
                    zipCode = null
                    city = model.name
                    address1 = null
                    address2 = null
                    viewModel.updateResidence(this)
                }
            }
        } else {
            Timber.e(model.name + " " + model.stateID)
            // Outside the residence flow, the selection is handed to EventBus subscribers wrapped
            // in BufferStateModel, and the screen pops back.
            EventBus.getDefault().post(BufferStateModel(model))
            onBackPressed()
        }
    }

    /**
     * Either residence argument being present counts as the residence flow.
     */
    private fun isResidenceFlow(): Boolean {
        return arguments?.getString(ARG_RES_NAME) != null
                || arguments?.getParcelable<ResidenceModel>(ARG_RES_MODEL) != null
    }
}
