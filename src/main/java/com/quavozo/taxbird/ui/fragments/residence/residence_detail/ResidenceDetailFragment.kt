/*
 * Shows one residence or non-residence location passed in as a Parcelable argument and lets the
 * user delete it. newInstance stores the model in the arguments bundle, and onViewCreated reads it
 * back to fill the header title and address text. When the argument, its state record or the
 * state-and-country text is missing, it falls back to not-found strings. Deletion goes through a
 * confirmation dialog to the view model. When residenceDeleted turns true, the fragment posts
 * IsResidenceListUpdated on the default EventBus and navigates back.
 */
package com.quavozo.taxbird.ui.fragments.residence.residence_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentResidenceDetailBinding
import com.quavozo.taxbird.dataflow.models.busevents.IsResidenceListUpdated
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.AddressUtilities
import com.quavozo.taxbird.util.onOfflineClick
import org.greenrobot.eventbus.EventBus

class ResidenceDetailFragment : BoundBaseFragment<ResidenceDetailVM, FragmentResidenceDetailBinding>() {


    companion object {

        /**
         * Bundle key written by newInstance and read by onViewCreated; if the two differ, the
         * residence reads back as null.
         */
        private const val RESIDENCE_MODEL = "residence_model"

        fun newInstance(residence: ResidenceModel) = ResidenceDetailFragment().apply {
            arguments = Bundle().also {
                it.putParcelable(RESIDENCE_MODEL, residence)
            }
        }
    }

    /**
     * Set only in onViewCreated and stays null when no model was passed, which the delete handler
     * checks.
     */
    private var residence: ResidenceModel ? = null

    override val viewModelClass = ResidenceDetailVM::class.java

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentResidenceDetailBinding {
        return FragmentResidenceDetailBinding.inflate(inflater, container, false)
    }

    override val name get() = getString(R.string.residenceDetailTitle)

    /**
     * Only true acts: the LiveData starts as false, so its first emission is ignored until the
     * view model posts true after deletion.
     */
    override val observeLiveData: (ResidenceDetailVM) -> Unit = {
        it.residenceDeleted.observe(this@ResidenceDetailFragment) { deleted ->
            if (deleted) {
                EventBus.getDefault().post(IsResidenceListUpdated())
                onBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        residence = arguments?.getParcelable(RESIDENCE_MODEL)

        if (residence != null) {

            // Any value other than true takes the state-lookup branch below.
            if (residence !!.isResidence == true) {
                binding.mainHeader.mainHeaderTvTitle.text = residence !!.displayName
                binding.tvAddress.text = AddressUtilities.getFormattedAddress(residence !!, getString(R.string.residenceDetailAddressNotFound))
            } else {
                binding.mainHeader.mainHeaderTvTitle.text = residence !!.displayName

                // Non-residence locations show their state and country instead of an address
                val nonResidenceState = CountryStateModel().queryFirst { equalTo("stateID", residence !!.stateID) }
                // queryFirst gives the first stored CountryStateModel with a matching stateID, or
                // null when none matches.
                if (nonResidenceState != null) {
                    val stateAndCountry = AddressUtilities.concatenatedStateAndCountry(nonResidenceState)

                    // On null, both texts are replaced, so the display name set above is
                    // overwritten with the not-found title.
                    if (stateAndCountry != null) {
                        binding.tvAddress.text = getString(R.string.residenceDetailNonResidenceLocation, stateAndCountry)
                    } else {
                        binding.mainHeader.mainHeaderTvTitle.text = getString(R.string.residenceDetailResidenceNotFound)
                        binding.tvAddress.text = getString(R.string.residenceDetailAddressNotFound)
                    }
                } else {
                    binding.mainHeader.mainHeaderTvTitle.text = getString(R.string.residenceDetailResidenceNotFound)
                    binding.tvAddress.text = getString(R.string.residenceDetailAddressNotFound)
                }
            }
        } else {
            binding.mainHeader.mainHeaderTvTitle.text = getString(R.string.residenceDetailResidenceNotFound)
            binding.tvAddress.text = getString(R.string.residenceDetailAddressNotFound)
        }

        binding.llDeleteEntry.onOfflineClick({
            attemptDeleteReisdence()
        }, this)
    }

    /**
     * Without a residence ID there is nothing to delete, so a plain alert replaces the
     * confirmation dialog.
     */
    private fun attemptDeleteReisdence() {
        val residenceID = residence?.residenceID

        if (residenceID != null) {
            showAlertDialog(
                    getString(R.string.dialogTitleDeleteLocation),
                    getString(R.string.dialogTitleSure),
                    true,
                    getString(R.string.ok),
                    { dialog, _ ->

                        dialog.dismiss()

                        // Only the OK button deletes; success comes back through residenceDeleted.
                        viewModel.deleteResidence(residenceID)

                    },
                    getString(R.string.cancel),
                    { dialog, _ ->
                        dialog.dismiss()
                    })

        } else {
            showAlert(getString(R.string.residenceDetailNoResidenceToDelete))
        }

    }

}
