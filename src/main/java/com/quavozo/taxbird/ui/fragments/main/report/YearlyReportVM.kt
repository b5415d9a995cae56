/*
 * Validates an email address and requests an annual report for a year and format. The server's
 * answer is posted to reportData, and failures are passed to onError.
 */
package com.quavozo.taxbird.ui.fragments.main.report

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.YearlyReportModel
import com.quavozo.taxbird.dataflow.models.enumerabletypes.ReportFormatType
import com.quavozo.taxbird.dataflow.models.responsemodel.ErrorModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.Validator

class YearlyReportVM : BaseVM() {
    val reportData = MutableLiveData<ErrorModel>()

    fun sendReport(context: Context, email: String, year: String, format: ReportFormatType) {
        // An invalid email stops here with a localized error, and no request is made.
        if (!Validator.emailValidator(email)) {
            onError(Throwable(context.getString(R.string.errorIncorrectEmail)))
            return
        }
        // The year must be numeric text because toInt parses it, and the format is sent as its
        // enum name.
        processAsyncProviderCall({ dataManager.postUserReports(YearlyReportModel("Annual", year.toInt(), email, format.name)) },
            {
                reportData.postValue(it)
            }, {
                onError(it)
            }, true
        )
    }
}
