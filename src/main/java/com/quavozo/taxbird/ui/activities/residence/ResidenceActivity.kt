/*
 * Hosts the residence setup screens, choosing the first fragment from intent extras and deciding
 * what Back does for each fragment type. onCreate copies three extras into the public fields
 * isSettingsFlow, isResultNeeded and residenceModel, which onBackPressed reads later. It also asks
 * the view model to refresh country states. On a fresh start it shows either the residence-name
 * fragment or the hint fragment; on recreation it adds none, so the restored fragment stays.
 */
package com.quavozo.taxbird.ui.activities.residence

import android.os.Bundle
import com.vicpin.krealmextensions.queryAll
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.activities.location.LocationPermActivity
import com.quavozo.taxbird.ui.base.BlankActivity
import com.quavozo.taxbird.ui.fragments.residence.another_home.AnotherHomeFragment
import com.quavozo.taxbird.ui.fragments.residence.my_home.MyHomeFragment
import com.quavozo.taxbird.ui.fragments.residence.residence_hint.ResidenceHintFragment
import com.quavozo.taxbird.ui.fragments.residence.residence_name.ResidenceNameFragment
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.replaceFragmentSafely

class ResidenceActivity : BlankActivity<ResidenceVM>() {

    override val viewModelClass = ResidenceVM::class.java

    companion object {
        const val EXTRA_IS_RESULT_NEEDED = "extra_is_result_needed"
        const val EXTRA_IS_MAIN_FLOW = "extra_is_main_flow"
        const val EXTRA_RES_MODEL = "extra_res_model"
    }

    /**
     * Set from EXTRA_IS_MAIN_FLOW. When true, Back on the hint screen finishes the activity
     * directly, and the status bar takes the main background color.
     */
    var isSettingsFlow = false
    var isResultNeeded = false
    var residenceModel: ResidenceModel? = null

    override val observeLiveData: (ResidenceVM.() -> Unit) = {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isSettingsFlow = intent.getBooleanExtra(ResidenceActivity.EXTRA_IS_MAIN_FLOW, false)
        isResultNeeded = intent.getBooleanExtra(ResidenceActivity.EXTRA_IS_RESULT_NEEDED, false)
        // Null when the extra is absent; passed as is to ResidenceNameFragment.
        residenceModel = intent.getParcelableExtra(ResidenceActivity.EXTRA_RES_MODEL)

        if (isSettingsFlow)
            MiscellaneousUtils.changeStatusBarColor(this, window, R.color.mainColorBackground)

        // Runs on every onCreate, recreation included; the view model decides whether a network
        // refresh is needed.
        viewModel.getCountryStates()
        // In the settings flow, go straight to the residence list when residences are already stored
        if (savedInstanceState == null && isSettingsFlow && ResidenceModel().queryAll().isNotEmpty()) {
            // queryAll reads every stored ResidenceModel, so an empty store falls through to the
            // hint fragment below.
            replaceFragmentSafely(
                ResidenceNameFragment.newInstance(residenceModel),
                "residence_name",
                false,
                false,
                containerId
            )
        } else if (savedInstanceState == null) {
            // Reached on any first creation outside the settings flow, or in the settings flow
            // when no residence is stored.
            replaceFragmentSafely(
                ResidenceHintFragment.newInstance(),
                "residence",
                false,
                false,
                containerId
            )
        }
    }


    override fun onBackPressed() {
        // The fragment currently in containerId decides the action, so only the visible screen
        // controls Back.
        val fragment = supportFragmentManager.findFragmentById(containerId)
        when (fragment) {
            is ResidenceHintFragment -> {
                if (isSettingsFlow) finish() else fragment.showSkipResidenceDialog()
            }
            is MyHomeFragment -> {
                fragment.onBackAction()
                // onBackAction is called before the default back handling, while the fragment is
                // still in the container.
                super.onBackPressed()
            }
            is ResidenceNameFragment -> {
                // isResultNeeded is checked first, so when both flags are true, openResidences
                // wins over openMainAct.
                when {
                    isResultNeeded -> fragment.openResidences()
                    isSettingsFlow -> fragment.openMainAct()
                    else -> super.onBackPressed()
                }
            }
            is AnotherHomeFragment -> {
                when (isSettingsFlow) {
                    // In the settings flow, isResultNeeded is passed through to actionDone;
                    // otherwise the fragment steps back.
                    true -> fragment.actionDone(isResultNeeded)
                    else -> fragment.actionBack()
                }
            }
            else -> super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // When the location permission request returns, the activity finishes whatever the grant
        // result is; the result is still forwarded to super afterwards.
        if (requestCode == LocationPermActivity.REQUEST_CODE_LOCATION_PERMS)
            super.finish()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
