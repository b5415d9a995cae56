/*
 * Drives the change-password screen: the fragment shows the form and feedback, while
 * ChangePasswordVM validates and submits the request. onViewCreated sets the header and then calls
 * initPass, whose passData emission triggers initFields to wire the host activity's toolbar action
 * and the live hint under the new-password field. A tap on the action sends both trimmed inputs to
 * changePass. While the request runs, progressLiveData toggles the activity-wide spinner, and a
 * changedPassData emission hides it and leaves the screen.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.change_password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentChangePassBinding
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.Validator
import com.quavozo.taxbird.util.onClick

class ChangePasswordFragment : BoundBaseFragment<ChangePasswordVM, FragmentChangePassBinding>() {

    companion object {
        fun newInstance() = ChangePasswordFragment()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangePassBinding {
        return FragmentChangePassBinding.inflate(inflater, container, false)
    }

    override val viewModelClass: Class<ChangePasswordVM>
        get() = ChangePasswordVM::class.java

    override val observeLiveData: (ChangePasswordVM) -> Unit
        get() = {
            it.passData.observe(this) {
                // Field wiring waits for the passData emission that initPass, called at the end of
                // onViewCreated, produces.
                initFields()
            }

            it.changedPassData.observe(this) {
                // The spinner belongs to the activity, not this fragment, so it is hidden
                // explicitly before navigating back.
                activity?.findViewById<ProgressBar>(R.id.mainProgress)?.visibility = View.GONE
                onBackPressed()
            }

            it.progressLiveData.observe(this) { isLoading ->
                if (isLoading)
                    // The loading flag from the view model drives the shared spinner: true shows
                    // it, false hides it.
                    activity?.findViewById<ProgressBar>(R.id.mainProgress)?.visibility = View.VISIBLE
                else
                    activity?.findViewById<ProgressBar>(R.id.mainProgress)?.visibility = View.GONE
            }
        }

    /**
     * Also used as the header title in onViewCreated.
     */
    override val name get() = getString(R.string.profileTvChangePass)!!

    private fun initFields() {
        // The action button lives in the activity toolbar, so it is looked up by id and only shown
        // once this screen is ready.
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.visibility = View.VISIBLE
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.onClick {
            // Inputs are trimmed here; emptiness and strength checks happen in changePass.
            viewModel.changePass(requireContext(),
                    binding.changePassEtCurrentPass.text.toString().trim(),
                    binding.changePassEtNewPass.text.toString().trim())
        }

        binding.changePassEtNewPass.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Uses the same validator and trimming as changePass, so the acceptable label
                // appears exactly when the new password would pass that check.
                if (Validator.passwordValidator(p0.toString().trim())) {
                    binding.changePassTvAcceptablePass.visibility = View.VISIBLE
                    binding.changePassTvHint.visibility = View.GONE
                } else {
                    binding.changePassTvAcceptablePass.visibility = View.GONE
                    binding.changePassTvHint.visibility = View.VISIBLE
                }

            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainHeader.mainHeaderTvTitle.text = name
        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.mainColorBackground)

        // Forwards the vertical scroll offset to MainActivity; nothing happens if the activity is
        // absent.
        binding.changePassNsv.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            (activity as MainActivity?)?.onFragmentScrolled(scrollY)
        }
        // Called last so the binding exists when the resulting emission runs initFields.
        viewModel.initPass()
    }

}
