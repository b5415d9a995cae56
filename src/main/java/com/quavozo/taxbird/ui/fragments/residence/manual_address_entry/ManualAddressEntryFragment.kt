/*
 * Collects a manually typed address for a picked location and hands it back over the default
 * EventBus. The fragment forwards every text change to ManualAddressEntryVM, which recomputes
 * whether saving is allowed, and the fragment redraws from the view model's LiveData. A chosen
 * location comes back as a CountryStateModel event, which is received only between onStart and
 * onStop. When the view model emits a finished ManualAddressEntry, the fragment posts it on the
 * bus and pops itself. The hosting ResidenceActivity's isSettingsFlow picks the layout and the
 * save-button colors.
 */
package com.quavozo.taxbird.ui.fragments.residence.manual_address_entry

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentManualAddressEntryBinding
import com.quavozo.taxbird.databinding.FragmentManualAddressEntryMainBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.base.BaseFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries.SelectCountryAppFragment
import com.quavozo.taxbird.ui.shared_parameters.LocationPickerPurpose
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onOfflineClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ManualAddressEntryFragment : BaseFragment<ManualAddressEntryVM>() {

    private var _binding: ManualAddressEntryViewBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so any view access must fall
     * inside that span.
     */
    private val binding get() = _binding!!
    override val viewModelClass: Class<ManualAddressEntryVM> = ManualAddressEntryVM::class.java
    override val name: String
        get() = getString(R.string.manualAddressEntryTvTitle)

    companion object {
        fun newInstance() =
            ManualAddressEntryFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assumes the host is ResidenceActivity; any other host makes this cast throw
        // ClassCastException.
        val isSettingsFlow = (activity as ResidenceActivity).isSettingsFlow
        // Both wrappers expose the same ManualAddressEntryViewBinding, so the rest of the fragment
        // does not depend on which layout was inflated.
        _binding = if (isSettingsFlow) {
            ManualAddressEntryBindingMain(FragmentManualAddressEntryMainBinding.inflate(inflater, container, false))
        } else {
            ManualAddressEntryBinding(FragmentManualAddressEntryBinding.inflate(inflater, container, false))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view hierarchy.
        _binding = null
    }

    override val observeLiveData: (ManualAddressEntryVM) -> Unit = {
        it.apply {
            location.observe(this@ManualAddressEntryFragment){
                // Label falls back from name, to country, to the placeholder string when no
                // location has been picked.
                binding.manualAddressEntryTvCountry.text = it?.name ?: it?.country ?: getString(R.string.manualAddressEntryTvCountry)
                // Text fields stay disabled and dimmed until a location exists.
                setTextFieldAvailability(it != null)
            }
            canSave.observe(this@ManualAddressEntryFragment){
                binding.manualAddressEntryTvSave.isEnabled = it
                binding.manualAddressEntryTvSave.setTextColor(getSaveButtonColor(it))
            }
            // A non-null entry means the view model accepted the save, so the result is broadcast
            // and the screen closes.
            manualAddressEntry.observe(this@ManualAddressEntryFragment) {
                it?.let {
                    EventBus.getDefault().post(it)
                    onBackPressed()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so a CountryStateModel posted while stopped is never
        // delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Opens the location picker for the LOCATION_TO_TRACK purpose, with slide animations,
            // in the activity container.
            manualAddressEntryFlCountry.onOfflineClick({
                this@ManualAddressEntryFragment.addFragmentSafely(
                    SelectCountryAppFragment.newInstance(LocationPickerPurpose.LOCATION_TO_TRACK, true),
                    "select_state",
                    false,
                    true,
                    activityContainerId,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left)
            }, this@ManualAddressEntryFragment)
            manualAddressEntryEtAddress.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A null text becomes "", which the view model treats as blank.
                    viewModel.addressChanged(s?.toString() ?: "")
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            manualAddressEntryEtCity.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.cityChanged(s?.toString() ?: "")
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            manualAddressEntryEtZip.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.zipChanged(s?.toString() ?: "")
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            manualAddressEntryTvSave.onOfflineClick({
                viewModel.saveAddress()
            }, this@ManualAddressEntryFragment)
        }
        // Starts with all three fields empty, so canSave is posted as false before the user types.
        viewModel.initModel("", "", "")
    }

    private fun setTextFieldAvailability(isEnabled: Boolean) {
        binding.apply {
            manualAddressEntryEtAddress.isEnabled = isEnabled
            manualAddressEntryEtCity.isEnabled = isEnabled
            manualAddressEntryEtZip.isEnabled = isEnabled
            // Disabled fields are drawn at 60% opacity.
            val alpha = if (isEnabled) 1f else 0.6f
            manualAddressEntryTilAddress.alpha = alpha
            manualAddressEntryTilCity.alpha = alpha
            manualAddressEntryTilZip.alpha = alpha
        }
    }

    private fun getSaveButtonColor(isEnabed: Boolean) : Int{
        // Picks one of four colors: main or regular palette by flow, then full or alpha variant by
        // enabled state.
        return if ((activity as ResidenceActivity).isSettingsFlow)
            if(isEnabed) requireContext().getColor(R.color.mainTextColorPrimary)
            else requireContext().getColor(R.color.mainTextColorPrimaryAlpha)
        else
            if(isEnabed) requireContext().getColor(R.color.textColorPrimary)
            else requireContext().getColor(R.color.textColorPrimaryAlpha)
    }

    /**
     * Receives any CountryStateModel posted on the default bus while started. locationChanged uses
     * postValue, so the update reaches observers on the main thread.
     */
    @Subscribe
    fun onStatePicked(countryStateModel: CountryStateModel){
        viewModel.locationChanged(countryStateModel)
    }

}
