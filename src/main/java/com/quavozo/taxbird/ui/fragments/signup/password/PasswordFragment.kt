/*
 * Signup step where the user picks a password. Every text change runs Validator.passwordValidator,
 * which switches between an acceptance row and a hint and enables or disables Next. Next passes
 * the typed text to PasswordVM.saveUserPassword. The fragment then follows two view-model streams:
 * a registered user opens the account-approval screen with that user's email, and a progress flag
 * shows or hides the header spinner.
 */
package com.quavozo.taxbird.ui.fragments.signup.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentRegPassBinding
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.signup.approve.ApproveAccountFragment
import com.quavozo.taxbird.util.Validator
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick

class PasswordFragment : BoundBaseFragment<PasswordVM, FragmentRegPassBinding>() {

    override val viewModelClass: Class<PasswordVM> = PasswordVM::class.java

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegPassBinding {
        return FragmentRegPassBinding.inflate(inflater, container, false)
    }

    override val name: String
        get() = getString(R.string.regPassTitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.headerLogin.ivBack.onClick {
            onBackPressed()
        }

        binding.headerLogin.headerLoginTvTitle.text = name

        // Next starts disabled and only checkPassStrength enables it, so the text watcher must see
        // at least one edit that passes validation before anything can be submitted.
        binding.btnNext.isEnabled = false

        binding.btnNext.onClick {
            viewModel.saveUserPassword(requireContext(),
                                       binding.regPassEtPass.text.toString())
        }

        binding.regPassEtPass.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so editing a valid password into an invalid one disables
                // Next again.
                checkPassStrength(s.toString())
            }
        })

    }

    /**
     * Both streams are observed with the fragment as lifecycle owner.
     */
    override val observeLiveData: PasswordVM.() -> Unit = {
        userReg.observe(this@PasswordFragment) {
            // A user with a null email is passed on with an empty string.
            addFragmentSafely(
                    ApproveAccountFragment.newInstance(it.email.orEmpty()),
                    "reg_acc",
                    containerViewId = activityContainerId
            )
        }
        progressLiveData.observe(this@PasswordFragment) {
            // Hidden progress keeps its space in the header
            binding.headerLogin.headerLoginProgress.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Both branches set the same three views to opposite states, so exactly one of the acceptance
     * row or the hint shows, and Next is enabled only while the hint is hidden.
     */
    private fun checkPassStrength(pass: String) {
        if (Validator.passwordValidator(pass)) {
            binding.regPassLlPassAcceptable.isVisible = true
            binding.regPassTvHint.isVisible = false
            binding.btnNext.isEnabled = true
        } else {
            binding.regPassLlPassAcceptable.isVisible = false
            binding.regPassTvHint.isVisible = true
            binding.btnNext.isEnabled = false
        }
    }

    companion object {
        fun newInstance() = PasswordFragment()
    }

}
