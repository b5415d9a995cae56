/*
 * Shows the email address handed over in the fragment arguments and moves sign-up on to the phone
 * step. Callers build it with newInstance, which stores the address in the arguments Bundle.
 * onViewCreated reads the address back once the base class has set up the binding. The next button
 * then adds PhoneFragment to the activity container.
 */
package com.quavozo.taxbird.ui.fragments.signup.email_confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentRegEmailConfirmBinding
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.signup.phone.PhoneFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick

class EmailConfirmationFragment(): BoundBaseFragment<EmailConfirmationVM, FragmentRegEmailConfirmBinding>() {

    companion object{
        /**
         * newInstance writes under this key and onViewCreated reads under it, so both sides must
         * keep the same key.
         */
        const val ARG_USER_EMAIL = "arg_user_email"

        /**
         * A null email is stored as is, and the address view then shows no text.
         */
        fun newInstance(userEmail: String?) = EmailConfirmationFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_USER_EMAIL, userEmail)
            }
        }
    }


    override val viewModelClass = EmailConfirmationVM::class.java

    override val observeLiveData: EmailConfirmationVM.() -> Unit = {
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRegEmailConfirmBinding.inflate(inflater, container, false)

    override val name get() = getString(R.string.regEmailConfirmTitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //headerLogin
        binding.headerLogin.ivBack.onClick { onBackPressed() }
        binding.headerLogin.headerLoginTvTitle.text = name

        // arguments is null when the fragment is built with the plain constructor instead of
        // newInstance, and the view then gets null, which a TextView shows as empty.
        binding.emailConfirmTvEmail.text = arguments?.getString(ARG_USER_EMAIL)


        binding.btnNext.onClick {
            // Adding to the back stack lets the back button return to this screen, and "reg_phone"
            // is the tag under which the new fragment is added.
            addFragmentSafely(PhoneFragment.newInstance(), "reg_phone", addToBackStack = true,
                containerViewId = activityContainerId)
        }

    }
}
