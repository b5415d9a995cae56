/*
 * Empty view model for the yearly report info screen; it adds nothing to BaseVM.
 */
package com.quavozo.taxbird.ui.fragments.main.report

import com.quavozo.taxbird.ui.base.BaseVM

class YearlyReportInfoVM : BaseVM() {
}
