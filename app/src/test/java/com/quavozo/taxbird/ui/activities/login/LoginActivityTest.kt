package com.quavozo.taxbird.ui.activities.login

import com.quavozo.taxbird.R
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.LicenseAgreementModel
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.dataManager
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.view
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.waitFor
import com.quavozo.taxbird.ui.activities.webview.WebViewActivity
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun connect() {
        TestServer.connect()
    }

    @Test
    fun startUpFetchesAndStoresConfigsCountryStatesAndThePushToken() {
        // setup() takes the activity through create, start and resume, which sets off the start-up
        // requests.
        Robolectric.buildActivity(LoginActivity::class.java).setup()

        waitFor("configs and country states") { CountryStateModel().queryAll().isNotEmpty() }
        assertEquals("support@example.com", dataManager.getConfigValue("SupportEmail"))
        assertTrue(CountryStateModel().queryAll().any { it.stateID == 33 && it.name == "New York" })
        assertTrue(dataManager.pushToken.isNotEmpty())
    }

    @Test
    fun welcomeOpensTheLicenceAgreementAndSignUpRecordsItsVersion() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The agreement has to be stored before the welcome screen's link can show it.
        waitFor("the licence agreement") { LicenseAgreementModel().queryFirst() != null }
        val agreement = LicenseAgreementModel().queryFirst()!!

        login.view<android.view.View>("welcome", R.id.welcomeTvAgreement).performClick()
        // The app's shadow records the activity started by the tap.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val webView = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            .findViewById<android.webkit.WebView>(R.id.webviewActWv)
        // The page is loaded from data rather than from a URL, and it must be exactly the stored
        // HTML.
        assertEquals(agreement.agreementHTML, shadowOf(webView).lastLoadDataWithBaseURL.data)
        // The default is true, so a missing extra also fails.
        assertFalse(intent.getBooleanExtra(MiscellaneousUtils.getExtra("is_url"), true))

        login.view<android.view.View>("welcome", R.id.welcomeBtnSignUp).performClick()
        assertEquals(agreement.version, dataManager.regUserModel!!.acceptedLicenseVersion)
        // The lookup itself is the check. It fails if the "reg_name" fragment's view never appears
        // within the wait, or if that view lacks the first-name field.
        login.view<android.view.View>("reg_name", R.id.regNameEtFirstName)
    }
}
