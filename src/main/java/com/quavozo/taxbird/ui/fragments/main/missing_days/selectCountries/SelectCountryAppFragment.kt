/*
 * Shows a searchable country list and turns the user's pick into either a province picker, a
 * residence save, or a result for the previous screen. The arguments from newInstance pick the
 * mode. With a residence name or residence model, a pick is saved through the view model, and
 * residenceData then closes the activity. Without either, the picked CountryStateModel is posted
 * on EventBus and the fragment pops. Province picks return as BufferStateModel events while the
 * fragment is started and go through the same onItemClick path. One of two layouts is inflated,
 * and both are wrapped in SelectCountryAppViewBinding so the rest of the code uses one set of view
 * properties.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentSelectCountryAppBinding
import com.quavozo.taxbird.databinding.FragmentSelectCountryAppMainBinding
import com.quavozo.taxbird.dataflow.models.BufferStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.Country
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.base.BaseFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries.adapter.CountryAppAdapter
import com.quavozo.taxbird.ui.fragments.main.missing_days.selectProvince.SelectProvinceAppFragment
import com.quavozo.taxbird.ui.shared_parameters.LocationPickerPurpose
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class SelectCountryAppFragment :
    BaseFragment<SelectCountryAppVM>() {
    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * on the !! above.
     */
    private var _binding: SelectCountryAppViewBinding? = null
    private val binding get() = _binding!!
    /**
     * Filled from arguments in onViewCreated; the adapter's click lambda reads this and
     * restrictedStateIDs at click time, so they hold argument values by then.
     */
    private var canGoBack = false
    private var isLightTheme = false

    /**
     * A country with a next level opens the province picker and passes on the residence model if
     * present, else the residence name, else neither. A country without one is resolved by
     * viewModel.findModel, and the answer comes back through findData.
     */
    private val adapter = CountryAppAdapter { model: Country ->
        if (model.hasNextLevel)
            if (arguments?.getParcelable<ResidenceModel>(ARG_RES_MODEL) != null)
                this.addFragmentSafely(
                    SelectProvinceAppFragment.newInstance(
                        model.countryID,
                        model.code,
                        purpose,
                        canGoBack,null,requireArguments().getParcelable(ARG_RES_MODEL),
                        restrictedStateIDs
                    ),
                    "select_state",
                    containerViewId = activityContainerId,
                    addToBackStack = true,
                    enterAnimation = R.anim.slide_in_right,
                    exitAnimation = R.anim.slide_out_left,
                    popEnterAnimation = R.anim.slide_in_right,
                    popExitAnimation = R.anim.slide_out_left,
                )
            else
                if (arguments?.getString(ARG_RES_NAME) != null)
                    this.addFragmentSafely(
                        SelectProvinceAppFragment.newInstance(
                            model.countryID,
                            model.code,
                            purpose,
                            canGoBack,
                            requireArguments().getString(ARG_RES_NAME), null,
                            restrictedStateIDs
                        ),
                        "select_state",
                        containerViewId = activityContainerId,
                        addToBackStack = true,
                        enterAnimation = R.anim.slide_in_right,
                        exitAnimation = R.anim.slide_out_left,
                        popEnterAnimation = R.anim.slide_in_right,
                        popExitAnimation = R.anim.slide_out_left,
                    )
                else
                    this.addFragmentSafely(
                        SelectProvinceAppFragment.newInstance(
                            model.countryID,
                            model.code,
                            purpose,
                            canGoBack, null, null,
                            restrictedStateIDs
                        ),
                        "select_state",
                        containerViewId = activityContainerId,
                        addToBackStack = true,
                        enterAnimation = R.anim.slide_in_right,
                        exitAnimation = R.anim.slide_out_left,
                        popEnterAnimation = R.anim.slide_in_right,
                        popExitAnimation = R.anim.slide_out_left,
                    )
        else
            viewModel.findModel(model)
    }
    /**
     * Starts empty and is replaced from arguments in onViewCreated, then forwarded to both
     * getCountries and the province picker.
     */
    private var restrictedStateIDs = ArrayList<Int>()
    /**
     * Kept as the default when the purpose argument does not map to a value through fromInt.
     */
    private var purpose: LocationPickerPurpose = LocationPickerPurpose.LOCATION_TO_TRACK

    override val observeLiveData: SelectCountryAppVM.() -> Unit = {
        countriesData.observe(this@SelectCountryAppFragment) {
            // The full list is handed to the adapter, which keeps it for later search and reset.
            adapter.setFullList(it)
        }
        findData.observe(this@SelectCountryAppFragment) {
            // A null result means the lookup found no matching country, so the user gets an alert
            // instead of a pick.
            if (it != null) onItemClick(it)
            else showAlert(getString(R.string.unable_to_find_country))
        }
        progressLiveData.observe(this@SelectCountryAppFragment) { isLoading ->
            if (isLoading) binding.headerPv.visibility = View.VISIBLE
            else binding.headerPv.visibility = View.INVISIBLE
        }
        residenceData.observe(this@SelectCountryAppFragment) {
            // A host that asked for a result gets RESULT_OK and closes; otherwise MainActivity is
            // started and this activity finishes.
            if ((activity as ResidenceActivity).isResultNeeded) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            } else {
                startActivity(
                    activity?.createIntent(MainActivity::class.java)
                )
                // The custom slide transition is applied only in the settings flow; other flows
                // keep the default transition.
                if (activity is ResidenceActivity) {
                    if ((activity as ResidenceActivity).isSettingsFlow)
                        activity?.overridePendingTransition(
                            R.anim.slide_in_left,
                            R.anim.slide_out_left
                        )
                }
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Light layout unless hosted by a ResidenceActivity outside the settings flow
        isLightTheme = (activity as? ResidenceActivity)?.isSettingsFlow != false
        // Both generated bindings are wrapped in the same interface type, so every later binding
        // access works for either layout.
        _binding =
            if (isLightTheme) SelectCountryAppMainBinding(
                FragmentSelectCountryAppMainBinding.inflate(
                    inflater,
                    container,
                    false
                )
            )
            else SelectCountryAppBinding(
                FragmentSelectCountryAppBinding.inflate(
                    inflater,
                    container,
                    false
                )
            )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the wrapper after the view is gone keeps the fragment from holding views it no
        // longer shows.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerTvTitle.text = name
        if (isLightTheme) {
            MiscellaneousUtils.changeStatusBarColor(
                requireContext(),
                activity?.window,
                R.color.mainColorBackground
            )
        }
        // Must run before initListeners, which uses canGoBack to decide whether the back arrow is
        // shown.
        canGoBack = arguments?.getBoolean(CAN_GO_BACK) ?: false
        adapter.setIsLightTheme(isLightTheme)
        initListeners()
        initRv()
        // It is null when the key is missing, and the elvis falls back to an empty list, so
        // restrictedStateIDs is never null.
        arguments?.getIntegerArrayList(ARG_RESTRICTED_STATE_IDS).let {
            this.restrictedStateIDs = it ?: ArrayList()
        }
        arguments?.let {
            // getInt returns 0 for a missing key; if fromInt gives null for that, purpose keeps
            // its default.
            it.getInt(ARG_PURPOSE).run {
                LocationPickerPurpose.fromInt(this)?.let { purpose ->
                    this@SelectCountryAppFragment.purpose = purpose
                }
            }
        }
        // Runs last because it needs purpose and restrictedStateIDs, which are read just above.
        viewModel.getCountries(purpose, arguments?.getString(ARG_RES_NAME),
            arguments?.getParcelable(ARG_RES_MODEL), restrictedStateIDs)
    }

    private fun initListeners() {
        if (canGoBack) {
            binding.ivBack.visibility = View.VISIBLE
            binding.ivBack.onClick {
                onBackPressed()
            }
        } else {
            binding.ivBack.visibility = View.GONE
        }
        binding.selectStateEtSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // An empty query restores the full list instead of searching for an empty string.
                if (p0.toString().isEmpty()) adapter.showFullList()
                else adapter.search(p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
            }
        })
    }

    override val name: String get() = getString(R.string.select_location)

    override fun onStart() {
        super.onStart()
        // Registration is limited to onStart–onStop, so province picks are handled only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onStatePicked(model: BufferStateModel) {
        // The province screen's pick arrives wrapped and is unwrapped into the same handler as a
        // direct pick.
        onItemClick(model.model)
    }

    private fun initRv() {
        binding.rvCountries.apply {
            layoutManager = LinearLayoutManager(this@SelectCountryAppFragment.context)
            adapter = this@SelectCountryAppFragment.adapter
        }
    }

    /**
     * Posts a blank CountryStateModel, so subscribers receive an event with none of its fields set
     * by this code.
     */
    fun onBackEvent() {
        EventBus.getDefault().post(CountryStateModel())
    }

    /**
     * In the residence flow, the chosen state and country are stored and city, zip and address
     * lines are cleared. A name argument creates a new residence through postResidence; otherwise
     * the model argument is edited and sent to updateResidence. Outside that flow, the pick is
     * posted on EventBus and the screen pops.
     */
    fun onItemClick(model: CountryStateModel) {
        if (isResidenceFlow()) {
            if (arguments?.getString(ARG_RES_NAME) != null) {
                val resModel = ResidenceModel()
                resModel.displayName = arguments?.getString(ARG_RES_NAME)
                resModel.stateID = model.stateID
                resModel.country = model.country
                resModel.city = null
                resModel.zipCode = null
                resModel.address1 = null
                resModel.address2 = null
                viewModel.postResidence(resModel)
            } else
                arguments?.getParcelable<ResidenceModel>(ARG_RES_MODEL)?.let {
                    it.stateID = model.stateID
                    it.country = model.country
                    it.zipCode = null
                    it.city = null
                    it.address1 = null
                    it.address2 = null
                    viewModel.updateResidence(it)
                }
        } else {
            // Logs the pick's name and state ID at error level before posting it.
            Timber.e("${model.name} ${model.stateID}")
            EventBus.getDefault().post(model)
            onBackPressed()
        }
    }

    /**
     * Either argument marks the residence flow; when both are present, onItemClick uses the name.
     */
    private fun isResidenceFlow() =
        (arguments?.getString(ARG_RES_NAME) != null) || (arguments?.getParcelable<ResidenceModel>(
            ARG_RES_MODEL
        )) != null

    companion object {
        private const val ARG_PURPOSE = "arg_purpose"
        /**
         * Optional arguments are stored only when non-null, so their getters return null when
         * absent; those nulls decide the mode checks above.
         */
        fun newInstance(
            purpose: LocationPickerPurpose,
            canGoBack: Boolean,
            residenceName: String? = null,
            residenceModel: ResidenceModel? = null,
            restrictedStateIDs: ArrayList<Int>? = null,
        ): SelectCountryAppFragment =
            SelectCountryAppFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PURPOSE, purpose.value)
                    putBoolean(CAN_GO_BACK, canGoBack)
                    residenceName?.let { putString(ARG_RES_NAME, it) }
                    residenceModel?.let { putParcelable(ARG_RES_MODEL, it) }
                    restrictedStateIDs?.let { putIntegerArrayList(ARG_RESTRICTED_STATE_IDS, it) }
                }
            }

        const val CAN_GO_BACK = "arg_can_go_back"
        const val ARG_RES_MODEL = "arg_res_model"
        const val ARG_RES_NAME = "arg_res_name"
        const val ARG_RESTRICTED_STATE_IDS = "arg_res_state_ids"
    }

    /**
     * The base class uses this class to obtain the SelectCountryAppVM behind viewModel.
     */
    override val viewModelClass = SelectCountryAppVM::class.java
}
