/*
 * Runs the forgot-password screen. The Next button stays disabled until the email field holds
 * non-blank text, and tapping it hands the trimmed email to ForgotPasswordVM.sendPassToEmail. The
 * view model's reply arrives through forgotPassData and is shown as a snackbar, while
 * progressLiveData toggles the header spinner during the request. The header action link instead
 * builds a mailto address from a config value and string resources, then opens a mail app chooser.
 */
package com.quavozo.taxbird.ui.fragments.login.forgot_pass

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentForgotPassBinding
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.snackbar

class ForgotPasswordFragment : BoundBaseFragment<ForgotPasswordVM, FragmentForgotPassBinding>() {

    override val viewModelClass = ForgotPasswordVM::class.java

    /**
     * Runs with the view model as receiver, so both LiveData fields are the view model's own. With
     * the fragment as lifecycle owner, updates reach it only while it is started.
     */
    override val observeLiveData: (ForgotPasswordVM.() -> Unit) = {
        forgotPassData.observe(this@ForgotPasswordFragment) { forgotPassModel ->
            snackbar(forgotPassModel.message!!)
        }

        progressLiveData.observe(this@ForgotPasswordFragment) {
            // INVISIBLE rather than GONE keeps the spinner's space, so the header does not shift
            // when loading toggles.
            if (it!!) binding.headerLogin.headerLoginProgress.visibility = View.VISIBLE
            else binding.headerLogin.headerLoginProgress.visibility = View.INVISIBLE
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentForgotPassBinding {
        return FragmentForgotPassBinding.inflate(inflater, container, false)
    }

    override val name: String
        get() = getString(R.string.forgotPassTvTitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.headerLogin.ivBack.onClick {
            onBackPressed()
        }

        // Starts disabled because the watcher below fires only on edits, and an empty field must
        // not submit.
        binding.btnNext.isEnabled = false

        binding.headerLogin.headerLoginTvTitle.text = name

        binding.headerLogin.headerLoginTvAction.text = getString(R.string.forgotPassTvHelp)
        binding.headerLogin.headerLoginTvAction.visibility = View.VISIBLE

        binding.forgotPassEtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimming keeps whitespace-only input, such as three spaces, from enabling the
                // button.
                binding.btnNext.isEnabled =
                    charSequence.toString().trim().isNotEmpty()
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        binding.btnNext.onClick {
            viewModel.sendPassToEmail(requireContext(), binding.forgotPassEtEmail.text.toString().trim())
        }

        binding.headerLogin.headerLoginTvAction.onClick {
            val intent = Intent(Intent.ACTION_VIEW)
            // The recipient comes from the SupportEmail config entry, and the subject and body
            // come from string resources, with the body filled in from four format arguments.
            val data = Uri.parse(
                ("mailto:" + viewModel.dataManager.getConfigValue("SupportEmail") +
                        "?subject=" + getString(R.string.supportEmailSubject)) +
                        "&body=" + getString(
                    R.string.supportEmailBody, "2.7.6",

                    142, getString(R.string.supportEmailEmptyName), ""
                )
            )

            intent.setData(data)
            startActivity(Intent.createChooser(intent, ""))
        }

    }

    companion object {
        fun newInstance(): ForgotPasswordFragment = ForgotPasswordFragment()
    }

}
