/*
 * Collects the sign-up email address. Next stays disabled until the field holds non-blank text,
 * and pressing it asks EmailVM to validate the address and query the server. The emailData result
 * decides the next step: an existing address shows a snackbar; otherwise the address and the
 * promotions checkbox are stored in the registration model and EmailConfirmationFragment is added
 * with the same trimmed address. progressLiveData shows or hides the header spinner while the
 * request runs.
 */
package com.quavozo.taxbird.ui.fragments.signup.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentRegEmailBinding
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.signup.email_confirm.EmailConfirmationFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.snackbar

class EmailFragment : BoundBaseFragment<EmailVM, FragmentRegEmailBinding>() {

    companion object {
        fun newInstance(): EmailFragment {
            return EmailFragment()
        }
    }

    override val viewModelClass: Class<EmailVM> = EmailVM::class.java
    override val observeLiveData: (EmailVM) -> Unit = {
        it.emailData.observe(this, Observer {
            // Any value other than true, such as false, falls to else and sign-up continues.
            when (it.isExisting) {
                true -> snackbar(R.string.errorEmailExists)
                else -> {
                    // The field is read again when the result arrives, and this text is what gets
                    // saved and passed to the confirmation screen.
                    viewModel.saveUserEmail(
                        binding.regEmailEtEmail.text.toString().trim(),
                        binding.regEmailCbPromotional.isChecked
                    )
                    addFragmentSafely(
                            EmailConfirmationFragment.newInstance(binding.regEmailEtEmail.text.toString().trim()),
                            "reg_email_confirm",
                            allowStateLoss = true,
                            containerViewId = activityContainerId
                    )
                }
            }
        })
        it.progressLiveData.observe(this, Observer {
            if (it) {
                binding.headerLogin.headerLoginProgress.visibility = View.VISIBLE
            } else {
                // INVISIBLE, not GONE, keeps the spinner's space, so the header layout does not
                // shift.
                binding.headerLogin.headerLoginProgress.visibility = View.INVISIBLE
            }
        })
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegEmailBinding {
        return FragmentRegEmailBinding.inflate(inflater, container, false)
    }

    override val name: String get() = getString(R.string.regEmailTitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerLogin.ivBack.onClick {
            onBackPressed()
        }
        binding.headerLogin.headerLoginTvTitle.text = name
        // Next starts disabled because the field begins empty; the watcher below enables it.
        binding.btnNext.isEnabled = false

        binding.regEmailEtEmail.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Input of only spaces, such as "  ", trims to empty and keeps Next disabled.
                binding.btnNext.isEnabled = s.toString().trim().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.btnNext.onClick {
            // The trimmed text is checked here, as is the saved and confirmed address.
            viewModel.checkEmail(binding.regEmailEtEmail.text.toString().trim(), requireContext())
        }
    }

}
