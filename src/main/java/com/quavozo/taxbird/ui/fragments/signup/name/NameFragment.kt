/*
 * Collects the first and last name for sign-up and keeps the next button disabled until both
 * fields hold text after trimming. When the button is pressed, the names are saved through NameVM
 * and EmailFragment is opened. A TextWatcher on each field calls checkBtnNextEnabling on every
 * edit. The click handler trims the values the same way before saving, so input made only of
 * spaces can neither enable the button nor be stored.
 */
package com.quavozo.taxbird.ui.fragments.signup.name

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentRegNameBinding
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.signup.email.EmailFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick

class NameFragment: BoundBaseFragment<NameVM, FragmentRegNameBinding>() {

    companion object{
        fun newInstance() = NameFragment()
    }

    override val viewModelClass = NameVM::class.java

    override val observeLiveData: NameVM.() -> Unit = {
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRegNameBinding.inflate(inflater, container, false)

    override val name get() = getString(R.string.regNameTitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //headerLogin
        binding.headerLogin.ivBack.onClick { onBackPressed() }
        binding.headerLogin.headerLoginTvTitle.text = name


        binding.btnNext.onClick {
            // The names are trimmed here just as in checkBtnNextEnabling, so the saved values
            // match what enabled the button.
            viewModel.saveUserName(
                binding.regNameEtFirstName.text.toString().trim(),
                binding.regNameEtLastName.text.toString().trim())
            addFragmentSafely(EmailFragment.newInstance(), "reg_email", addToBackStack = true, containerViewId = activityContainerId)
        }

        // Both fields start empty, and only the watchers below turn the button back on.
        binding.btnNext.isEnabled = false
        binding.regNameEtFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // onTextChanged runs after the field's text has been updated, so the check reads the
            // new value.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkBtnNextEnabling()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.regNameEtLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkBtnNextEnabling()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Example: a first name of "Ann" and a last name of "  " give a trimmed last-name length of 0,
     * so the button stays disabled.
     */
    private fun checkBtnNextEnabling() {
        binding.btnNext.isEnabled =
            binding.regNameEtFirstName.text.toString().trim().length != 0
                    && binding.regNameEtLastName.text.toString().trim().length != 0
    }

}
