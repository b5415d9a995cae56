/*
 * Routes the user from the launch screen. With an empty token it opens login. With a token but no
 * connection it opens the main screen at once. With a connection it starts two fetches in SplashVM
 * and waits for both LiveData flags before opening the main screen. Each flag is posted on failure
 * as well as success, so a failed fetch still lets the app move on.
 */
package com.quavozo.taxbird.ui.activities.splash

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ActivitySplashBinding
import com.quavozo.taxbird.ui.activities.login.LoginActivity
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.base.BaseActivity
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.isConnected
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import timber.log.Timber

class SplashActivity : BaseActivity<SplashVM, ActivitySplashBinding>() {

    override val viewModelClass = SplashVM::class.java

    // Open the main screen once both residences and tax regions have been fetched
    override val observeLiveData: (SplashVM.() -> Unit) = {
        residencesFetched.observe(this@SplashActivity, Observer {
            // The fetches can finish in either order, so each observer checks the other flag, and
            // whichever finishes second navigates. For example, regions true first does nothing;
            // residences true next sees both true and starts MainActivity.
            if (it && taxRegionsFetched.value == true) {
                startActivity(createIntent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        })
        taxRegionsFetched.observe(this@SplashActivity, Observer {
            if (it && residencesFetched.value == true) {
                startActivity(createIntent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        })
    }

    override fun fetchBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)

    /**
     * Fragments are placed into the splash layout's container view.
     */
    override val containerId: Int get() =
        binding.splashContainer.id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when {
            // An empty token counts as logged out and leads to the else branch.
            viewModel.dataManager.token.isNotEmpty() -> {

                if(this.isConnected()) {
                    viewModel.getUserResidences()
                    viewModel.getUserTaxRegions()
                } else {
                    // When offline, both fetches are skipped and the main screen opens without
                    // waiting on either flag.
                    startActivity(createIntent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            }
            else -> {
                startActivity(createIntent(this@SplashActivity, LoginActivity::class.java))
                finish()
            }
        }
    }


    private fun openAct(intent: Intent) {
        GlobalScope.async(Dispatchers.Main) {
            try {
                delay(Constants.SPLASH_TIMEOUT)
                startActivity(intent)
                overridePendingTransition(R.anim.anim_enter_up, R.anim.anim_exit_down)
                finish()
            } catch (e: CancellationException) {
                Timber.e("Error ${e.message}")
            }
        }
    }
}
