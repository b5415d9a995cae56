/*
 * Signup screen that collects a phone number and an SMS-notify choice, hands them to PhoneVM, then
 * adds the password screen on top. The Next button's enabled state is recomputed on each text
 * change, so an empty field or ten or more characters can proceed.
 */
package com.quavozo.taxbird.ui.fragments.signup.phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentRegPhoneBinding
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.signup.password.PasswordFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick

class PhoneFragment : BoundBaseFragment<PhoneVM, FragmentRegPhoneBinding>() {

    override val viewModelClass: Class<PhoneVM>
        get() = PhoneVM::class.java

    /**
     * Nothing is observed on this screen, so the observer lambda is empty.
     */
    override val observeLiveData: ((viewModel: PhoneVM) -> Unit)
        get() = {}

    companion object {
        fun newInstance() = PhoneFragment()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegPhoneBinding =
        FragmentRegPhoneBinding.inflate(inflater, container, false)

    /**
     * The title string doubles as the header text set in onViewCreated.
     */
    override val name: String get() = getString(R.string.regPhoneTitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.headerLogin.ivBack.onClick {
            onBackPressed()
        }

        binding.headerLogin.headerLoginTvTitle.text = name


        binding.btnNext.onClick {
            // Saving runs before the password screen is added, so the registration model already
            // holds the phone when navigation happens.
            viewModel.saveUserPhone(binding.regPhoneEtPhone.text.toString(),
                binding.regPhoneCbNotify.isChecked)
            // Adds the password screen under the tag reg_pass into the activity's container.
            addFragmentSafely(PasswordFragment.newInstance(), "reg_pass", false, true, activityContainerId)
        }

        binding.regPhoneEtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Example: nine characters disables Next, ten enables it, and clearing the field
            // enables it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty phone is allowed; a default number is used instead
                binding.btnNext.isEnabled =
                    binding.regPhoneEtPhone.text.isNullOrEmpty() || s?.length!! >= 10

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }
}
