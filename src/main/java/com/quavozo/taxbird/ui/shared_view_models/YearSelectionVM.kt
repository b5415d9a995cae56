/*
 * Builds the selectable years from the user's creation year through next year, newest first. It
 * lets the view pick only a year from that list.
 */
package com.quavozo.taxbird.ui.shared_view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.DateUtilities
import java.util.Calendar

class YearSelectionVM: BaseVM() {

    // Available Years list
    val availableYears: LiveData<ArrayList<String>>
        get() = _availableYears
    private val _availableYears: MutableLiveData<ArrayList<String>> = MutableLiveData()

    // Selected Year
    val selectedYear: LiveData<String>
        get() = _selectedYear
    private val _selectedYear: MutableLiveData<String> = MutableLiveData()

    init {
        getYears()
    }

    fun getYears() {
        val availableYearList = ArrayList<String>()
        val calendar = Calendar.getInstance()

        // Without a user or creation date, nothing is posted and the list stays unset.
        dataManager.userModel?.createdDate?.let { createdDate ->
            calendar.timeInMillis = DateUtilities.getMillisFromServerTime(createdDate)
            val firstYear = calendar.get(Calendar.YEAR)
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            var year = firstYear
            // Example: created 2021 in 2024 gives 2021 to 2025, reversed to 2025 down to 2021.
            val lastYear = currentYear + 1

            // If the creation year is after next year, an empty list is still posted.
            if (firstYear <= lastYear) {
                do {
                    availableYearList.add(year.toString())
                    year += 1
                } while (year <= lastYear)
            }

            availableYearList.reverse()
            _availableYears.postValue(availableYearList)
        }
    }

    fun setYear(year: String) {
        // Years not in the list are ignored, as are all years while the posted list has not yet
        // arrived.
        if (_availableYears.value?.contains(year) == true) {
            _selectedYear.value = year
        }
    }
}
