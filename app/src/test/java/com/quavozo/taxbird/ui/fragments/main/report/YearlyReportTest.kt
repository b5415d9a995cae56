/*
 * Drives the yearly report screen against the test server. A signed-up user opens the screen from
 * the main screen's menu and first gets an error for a bad address. The user then sends this
 * year's report as a PDF and again as a CSV. Each send is checked by the snackbar text, or by
 * counting files in the server's outbox whose names contain the address and end in the year and
 * format.
 */
package com.quavozo.taxbird.ui.fragments.main.report

import com.quavozo.taxbird.R
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.openFromFabMenu
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.snackbarText
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YearlyReportTest {

    @Test
    fun reportIsCheckedAndMailedAsPdfOrCsv() {
        val email = signUp()
        val main = launch()
        main.waitForTop<MainFragment>()
        main.openFromFabMenu(R.id.bsMainLlYearlyReport)
        val report = main.waitForTop<YearlyReportFragment>()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Lists outbox file names for this user, this year and one format, such as a name ending
        // in "report-$year.pdf". A missing folder gives an empty list rather than null.
        fun mailed(format: String) = TestServer.server.outbox().toFile().listFiles().orEmpty()
            .map(File::getName).filter { it.contains(email) && it.endsWith("report-$year.$format") }

        // The address field starts out filled with the email used at sign-up.
        assertEquals(email, report.binding.yearlyReportEtEmail.text.toString())
        report.binding.yearlyReportEtEmail.setText("not an address")
        report.binding.yearlyReportBtn.performClick()
        waitFor { snackbarText() == main.getString(R.string.errorIncorrectEmail) }

        // Putting the real address back makes the same button send instead of failing.
        report.binding.yearlyReportEtEmail.setText(email)
        report.binding.yearlyReportBtn.performClick()
        waitFor { snackbarText() == "The $year report was sent to $email." }
        assertEquals(1, mailed("pdf").size)

        // The address is left as it was, so only the format differs between the two sends.
        report.binding.yearlyReportRbCsv.isChecked = true
        report.binding.yearlyReportBtn.performClick()
        // For the second send the test waits for the CSV file only, not for a snackbar.
        waitFor { mailed("csv").size == 1 }
    }
}
