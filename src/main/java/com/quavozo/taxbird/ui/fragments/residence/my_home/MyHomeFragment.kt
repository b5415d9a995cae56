/*
 * Runs the address step of the residence flow, using the settings or the onboarding layout
 * depending on the host ResidenceActivity. The address field is fed by PlaceAutocompleteAdapter.
 * The view model holds either a picked place id or a manual entry that arrives over EventBus. Next
 * saves the manual entry when there is one, and otherwise asks the view model to resolve the
 * place. proceedToNext then closes the activity or moves onboarding on to AnotherHomeFragment. An
 * edit model in the arguments makes the step update that residence instead of creating one.
 */
package com.quavozo.taxbird.ui.fragments.residence.my_home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentMyHomeBinding
import com.quavozo.taxbird.databinding.FragmentMyHomeMainBinding
import com.quavozo.taxbird.dataflow.models.ManualAddressEntry
import com.quavozo.taxbird.dataflow.models.adaptermodels.AddressAutoCompleteModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.adapters.my_home.PlaceAutocompleteAdapter
import com.quavozo.taxbird.ui.base.BaseFragment
import com.quavozo.taxbird.ui.fragments.residence.another_home.AnotherHomeFragment
import com.quavozo.taxbird.ui.fragments.residence.manual_address_entry.ManualAddressEntryFragment
import com.quavozo.taxbird.util.AddressUtilities
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Home address step: the address is picked from the Places suggestions (or typed by hand in
 * ManualAddressEntryFragment) and saved as a new residence, or onto the residence being edited.
 */
class MyHomeFragment : BaseFragment<MyHomeVM>() {

    companion object {
        private const val ARG_RES_MODEL = "arg_res_model"
        private const val ARG_NAME = "arg_name"
        private const val ARG_ADDRESS = "arg_address"
        private const val ARG_GOOGLE_PLACE_ID = "arg_google_place_id"
        private const val ARG_IS_RESIDENCE = "arg_is_residence"

        /**
         * Edits the address of an existing residence.
         */
        fun newInstance(resModelForEdit: ResidenceModel?): MyHomeFragment {
            val args = Bundle()
            val fragment = MyHomeFragment()
            args.putParcelable(ARG_RES_MODEL, resModelForEdit)
            fragment.arguments = args
            return fragment
        }

        /**
         * A new residence named name; address and googlePlaceId prefill the field (empty for none).
         */
        fun newInstance(name: String, address: String, googlePlaceId: String, isResidence: Boolean): MyHomeFragment {
            val args = Bundle()
            val fragment = MyHomeFragment()
            args.putString(ARG_NAME, name)
            args.putString(ARG_ADDRESS, address)
            args.putString(ARG_GOOGLE_PLACE_ID, googlePlaceId)
            args.putBoolean(ARG_IS_RESIDENCE, isResidence)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: MyHomeViewBinding? = null
    private val binding get() = _binding!!
    private var resModelForEdit: ResidenceModel? = null
    private lateinit var placesClient: PlacesClient

    /**
     * The host must be a ResidenceActivity, or the cast fails. The flag is read each time, not
     * stored.
     */
    private val isSettingsFlow get() = (activity as ResidenceActivity).isSettingsFlow

    override val viewModelClass = MyHomeVM::class.java

    override val name: String
        get() = getString(if (isSettingsFlow) R.string.addLocation else R.string.residenceHintTvTitle)

    override val observeLiveData: MyHomeVM.() -> Unit = {
        proceedToNext.observe(this@MyHomeFragment) { isNewResidence ->
            when {
                !isNewResidence -> activity?.finish()
                isSettingsFlow -> {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
                else -> addFragmentSafely(AnotherHomeFragment.newInstance(), "another_home", false, true, activityContainerId)
            }
        }
        notFoundData.observe(this@MyHomeFragment) {
            if (it) showAlert(getString(R.string.unable_to_find_state))
        }
        progressLiveData.observe(this@MyHomeFragment) {
            // INVISIBLE rather than GONE keeps the header's space while no progress shows.
            binding.headerLoginProgress.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = if (isSettingsFlow) {
            MyHomeMainBinding(FragmentMyHomeMainBinding.inflate(inflater, container, false))
        } else {
            MyHomeBinding(FragmentMyHomeBinding.inflate(inflater, container, false))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resModelForEdit = arguments?.getParcelable(ARG_RES_MODEL)
        // An edited residence shows its own name as the title; otherwise the title is the screen
        // name.
        binding.headerLoginTvTitle.text = resModelForEdit?.displayName ?: name
        binding.headerIvBack.onClick { onBackPressed() }

        // Places is initialized only once per process, with the application context; later screens
        // reuse it.
        if (!Places.isInitialized()) Places.initialize(requireContext().applicationContext, getString(R.string.places_api_key))
        placesClient = Places.createClient(requireContext())
        val adapter = PlaceAutocompleteAdapter(requireContext(), placesClient, null)
        adapter.onFailureListener = object : PlaceAutocompleteAdapter.OnFailureListener {
            override fun onFailure(throwable: Throwable) {
                // Posts to the UI thread before showing the error, and does nothing if the
                // fragment has no activity at that moment.
                activity?.runOnUiThread { viewModel.showError(requireContext(), throwable) }
            }
        }

        binding.myHomeEtAddress.apply {
            // The prefill prefers the edited residence's formatted address over the address
            // argument. It runs before the watcher below is added, and filter false keeps the
            // dropdown closed, so the prefill neither clears the place id nor opens suggestions.
            setText(resModelForEdit?.let { AddressUtilities.getFormattedAddress(it, "") } ?: arguments?.getString(ARG_ADDRESS), false)
            setAdapter(adapter)
            // Typing makes the address unpicked again; a picked row sets its text before its click.
            doAfterTextChanged {
                viewModel.pickedPlaceId = ""
                viewModel.manualAddressEntry = null
            }
            // The manual-entry row opens the manual form instead of storing a place id.
            setOnItemClickListener { _, _, position, _ ->
                if (adapter.isManualEntryItem(position)) openManualEntry()
                else viewModel.pickedPlaceId = (adapter.getItem(position) as AddressAutoCompleteModel.PredictionModel).prediction.placeId
            }
        }
        // In edit mode the id comes from the residence, otherwise from the argument. A missing
        // argument gives an empty id, the same value the watcher uses for "not picked".
        viewModel.pickedPlaceId = resModelForEdit?.googlePlaceId ?: arguments?.getString(ARG_GOOGLE_PLACE_ID).orEmpty()

        binding.btnNext.onClick {
            val resName = resModelForEdit?.displayName ?: arguments?.getString(ARG_NAME).orEmpty()
            val manualEntry = viewModel.manualAddressEntry
            // A manual entry wins over any place id. Either one is still set only if nothing was
            // typed after it was chosen.
            if (manualEntry != null) {
                viewModel.saveManualEntry(manualEntry, resName)
            } else {
                viewModel.getPlaceById(requireContext(), placesClient, resName, resModelForEdit,
                    arguments?.getBoolean(ARG_IS_RESIDENCE, true) ?: true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun openManualEntry() {
        addFragmentSafely(
            ManualAddressEntryFragment.newInstance(),
            "manual_address_entry",
            false,
            true,
            activityContainerId,
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    /**
     * The address typed in ManualAddressEntryFragment; Next then saves it instead of a place.
     */
    @Subscribe
    fun onManualAddressEntered(entry: ManualAddressEntry) {
        // setText fires the watcher, which clears manualAddressEntry and pickedPlaceId. The entry
        // is stored after that so it survives.
        binding.myHomeEtAddress.setText(AddressUtilities.getFormattedAddress(entry), false)
        viewModel.manualAddressEntry = entry
    }

    /**
     * Going back to the name step leaves the address and place behind as a sticky event, so the
     * next time this step opens for the new residence it starts with them.
     */
    fun onBackAction() {
        // Only a new residence keeps its draft; going back from an edit leaves nothing behind.
        if (resModelForEdit == null) {
            EventBus.getDefault().postSticky(ResidenceModel().apply {
                address1 = binding.myHomeEtAddress.text.toString()
                googlePlaceId = viewModel.pickedPlaceId
            })
        }
    }
}
