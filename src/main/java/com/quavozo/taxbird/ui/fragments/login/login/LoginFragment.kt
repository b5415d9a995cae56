/*
 * Runs the login screen: the login button passes the trimmed email and the untrimmed password to
 * LoginVM.makeLogin, and each userLogin emission moves the user on. That step either stacks the
 * notification permission screen over this one or starts MainActivity and finishes the host
 * activity, depending on PushNotificationUtilities. The header action opens the forgot-password
 * screen on the back stack, progressLiveData drives the header spinner, and onStart may prefill
 * both fields from LoginTweaks.
 */
package com.quavozo.taxbird.ui.fragments.login.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.LoginTweaks
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentLoginBinding
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.login.forgot_pass.ForgotPasswordFragment
import com.quavozo.taxbird.ui.fragments.residence.notification_permission.NotificationPermissionFragment
import com.quavozo.taxbird.util.PushNotificationUtilities
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick

class LoginFragment : BoundBaseFragment<LoginVM, FragmentLoginBinding>() {

    override val viewModelClass = LoginVM::class.java

    override val observeLiveData: (LoginVM.() -> Unit) = {

        userLogin.observe(this@LoginFragment) {
            // Checked on every emission. When permission should be asked, the permission screen is
            // added to the back stack with slide animations, so the login screen stays underneath.
            if (PushNotificationUtilities.shouldAskNotificationPermission(requireContext(), dataManager)) {
                addFragmentSafely(
                    NotificationPermissionFragment.newInstance(true),
                    addToBackStack = true,containerViewId = activityContainerId, tag = "notification_permission",
                    enterAnimation = R.anim.slide_in_right,exitAnimation = R.anim.slide_out_left,
                    popEnterAnimation = R.anim.slide_in_right,popExitAnimation = R.anim.slide_out_left,
                )
            } else {
                startActivity(activity?.createIntent(MainActivity::class.java))
                // Finishing the host activity keeps back navigation from MainActivity from
                // returning to login. The safe call does nothing if the fragment is already
                // detached.
                activity?.finish()
            }
        }

        progressLiveData.observe(this@LoginFragment) {
            if (it!!) binding.headerLogin.headerLoginProgress.visibility = View.VISIBLE
            else binding.headerLogin.headerLoginProgress.visibility = View.INVISIBLE
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater, container, false)
    }

    override val name: String
        get() = getString(R.string.loginTvTitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerLogin.ivBack.onClick {
            onBackPressed()
        }

        binding.headerLogin.headerLoginTvAction.text = getString(R.string.headerLoginTvForgotPassword)
        binding.headerLogin.headerLoginTvAction.visibility = View.VISIBLE
        binding.headerLogin.headerLoginTvTitle.text = name

        binding.loginBtnLogin.onClick {
            // Only the email is trimmed, so spaces at either end of a password are sent as typed.
            viewModel.makeLogin(requireContext(), binding.loginEtEmail.text.toString().trim(),
                binding.loginEtPass.text.toString())
        }

        binding.headerLogin.headerLoginTvAction.onClick {
            addFragmentSafely(ForgotPasswordFragment.newInstance(),
                "forgot_pass", addToBackStack = true, containerViewId = activityContainerId)
        }

    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including a return from background, so with prefill on it
        // overwrites whatever the user had typed.
        if (LoginTweaks.prefillLoginScreen) {
            binding.loginEtEmail.setText(LoginTweaks.prefilledEmail)
            binding.loginEtPass.setText(LoginTweaks.prefilledPassword)
        }
    }

    companion object {
        fun newInstance(): LoginFragment = LoginFragment()
    }

}
