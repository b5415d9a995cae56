/*
 * Starts login by having the view model fetch the push token and any stale configs. It then shows
 * the welcome fragment in the base container without adding a back stack entry. When
 * ApproveAccountFragment is in the container, back presses call proceedToLocation instead of the
 * default back handling.
 */
package com.quavozo.taxbird.ui.activities.login

import android.os.Bundle
import com.quavozo.taxbird.ui.base.BlankActivity
import com.quavozo.taxbird.ui.fragments.login.welcome.WelcomeFragment
import com.quavozo.taxbird.ui.fragments.signup.approve.ApproveAccountFragment
import com.quavozo.taxbird.util.replaceFragmentSafely

class LoginActivity : BlankActivity<LoginVM>() {

    override val viewModelClass: Class<LoginVM> = LoginVM::class.java

    override val observeLiveData: (LoginVM.() -> Unit) = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every onCreate, including recreation, so the view model's staleness checks
        // decide whether a network call happens.
        viewModel.getConfigs()

        replaceFragmentSafely(
            fragment = WelcomeFragment.newInstance(),
            tag = "welcome",
            allowStateLoss = false,
            addToBackStack = false,
            containerViewId = containerId
        )

    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(containerId)
        if (fragment is ApproveAccountFragment) {
            fragment.proceedToLocation()
        } else {
            super.onBackPressed()
        }
    }

}
