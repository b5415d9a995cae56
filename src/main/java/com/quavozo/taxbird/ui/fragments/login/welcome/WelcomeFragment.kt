/*
 * Shows the welcome screen and fetches the license agreement each time the view is created,
 * caching the agreement the ViewModel delivers. Sign-up depends on that cached agreement: its
 * version is saved before the name step opens. Login opens LoginFragment directly. The agreement
 * link shows the cached HTML in WebViewActivity.
 */
package com.quavozo.taxbird.ui.fragments.login.welcome

import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.lifecycle.Observer

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentWelcomeBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.LicenseAgreementModel
import com.quavozo.taxbird.ui.activities.webview.WebViewActivity
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.login.login.LoginFragment
import com.quavozo.taxbird.ui.fragments.signup.name.NameFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.dpToPx
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.MiscellaneousUtils

class WelcomeFragment : BoundBaseFragment<WelcomeVM, FragmentWelcomeBinding>() {

    override val viewModelClass: Class<WelcomeVM> = WelcomeVM::class.java
    /**
     * Stays null until liveData delivers an agreement; both the sign-up and agreement taps depend
     * on it.
     */
    private var licenseAgreementModel: LicenseAgreementModel? = null

    override val observeLiveData: WelcomeVM.() -> Unit = {
        liveData.observe(this@WelcomeFragment, Observer { model ->
            model?.let {
                licenseAgreementModel = it
            }
        })
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?)
        : FragmentWelcomeBinding = FragmentWelcomeBinding.inflate(inflater, container, false)

    override val name: String get() = getString(R.string.welcomeTv)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fetch runs on every view creation, for example after returning from the back stack.
        viewModel.getLicenseAgreement()

        // Rounds the logo's corners with a 9dp radius, sized from the view's current width and
        // height.
        binding.welcomeIvLogo.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, view!!.width, view.height,
                    dpToPx(this@WelcomeFragment.context!!, 9).toFloat())
            }
        }
        // Without clipping, the outline would only shape the shadow, not the drawn content.
        binding.welcomeIvLogo.clipToOutline = true

        binding.welcomeIvBack.onClick { onBackPressed() }
        binding.welcomeBtnSignUp.onClick {
            val model = licenseAgreementModel
            // If the agreement hasn't arrived yet, the tap only retries the fetch. The user must
            // tap again once it loads.
            if (model == null) {
                viewModel.getLicenseAgreement()
                return@onClick
            }
            // The accepted version is recorded before the sign-up flow starts; see
            // saveLicenseVersion for what this replaces.
            viewModel.saveLicenseVersion(model.version!!)
            addFragmentSafely(NameFragment.newInstance(), "reg_name",
                false, true, activityContainerId)
        }
        binding.welcomeBtnLogin.onClick {
            addFragmentSafely(LoginFragment.newInstance(), "login",
                false, true, activityContainerId)
        }

        binding.welcomeTvAgreement.onClick {
            // The tap does nothing while no agreement is cached.
            licenseAgreementModel?.let {
                val intent: Intent? = activity?.createIntent(WebViewActivity::class.java)
                // The data extra carries the agreement HTML itself, which is why is_url is false.
                intent?.putExtra(MiscellaneousUtils.getExtra("data"), it.agreementHTML)
                intent?.putExtra(MiscellaneousUtils.getExtra("is_url"), false)
                startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * The arguments bundle is empty.
         */
        fun newInstance(): WelcomeFragment {
            val args = Bundle()
            val fragment = WelcomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
