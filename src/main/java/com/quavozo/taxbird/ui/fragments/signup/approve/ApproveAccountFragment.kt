/*
 * Shows the account-approval step of sign-up: the message text gets the user's email in place of
 * its [EMAIL] placeholder, the support link opens the configured support page in WebViewActivity,
 * and skip goes back. The fragment must be built with newInstance so that the email argument
 * exists. When the location permission screen returns, the fragment starts ResidenceActivity
 * outside the main flow and finishes its host activity. Its view model adds nothing to BaseVM, and
 * no LiveData is observed.
 */
package com.quavozo.taxbird.ui.fragments.signup.approve

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.databinding.FragmentRegApproveAccountBinding
import com.quavozo.taxbird.ui.activities.location.LocationPermActivity
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.activities.webview.WebViewActivity
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick

class ApproveAccountFragment : BoundBaseFragment<ApproveAccountVM, FragmentRegApproveAccountBinding>() {

    companion object {
        /**
         * Bundle key for the email shown in the approval text; newInstance stores it and
         * onViewCreated reads it.
         */
        const val ARG_USER_EMAIL = "arg_user_email"
        fun newInstance(userEmail: String): ApproveAccountFragment {
            val args = Bundle()
            val fragment = ApproveAccountFragment()
            args.putString(ARG_USER_EMAIL, userEmail)
            fragment.arguments = args
            return fragment
        }
    }

    override val viewModelClass: Class<ApproveAccountVM> = ApproveAccountVM::class.java
    override val observeLiveData: (ApproveAccountVM) -> Unit = {}

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegApproveAccountBinding {
        return FragmentRegApproveAccountBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every literal [EMAIL] in the layout text is replaced by the argument. Arguments must
        // exist, as newInstance ensures, or the !! throws; if the key is missing, the fallback is
        // [EMAIL] itself, which leaves the text unchanged.
        binding.regApproveAccTv.text = binding.regApproveAccTv.text.toString()
            .replace("[EMAIL]", arguments?.getString(ARG_USER_EMAIL, "[EMAIL]")!!)
        binding.regApproveAccTvSupport.onClick {
            startActivity(activity?.let { createIntent(it, WebViewActivity::class.java) }?.also {
                // The web view gets the SupportURL config value together with an is_url flag of
                // true.
                it.putExtra(MiscellaneousUtils.getExtra("data"), viewModel.dataManager.getConfigValue("SupportURL"))
                it.putExtra(MiscellaneousUtils.getExtra("is_url"), true)
            })
        }
        binding.regApproveAccTvSkip.onClick {
            onBackPressed()
        }
    }

    private fun proceedToResidence() {
        startActivity(activity?.let { createIntent(it, ResidenceActivity::class.java) }?.also {
            it.putExtra("extra_is_main_flow", false)
        })
        // Finishing the host activity means Back does not return to this sign-up step.
        activity?.finish()
    }

    fun proceedToLocation() {
        startActivityForResult(
            LocationPermActivity.getIntentFromOnboarding(requireActivity()),
            LocationPermActivity.REQUEST_CODE_LOCATION_PERMS
        )
    }

    /**
     * A result for the location request continues to the residence screen whatever its result
     * code; other request codes only reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            LocationPermActivity.REQUEST_CODE_LOCATION_PERMS -> proceedToResidence()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override val name: String get() = "Approve"

}
