/*
 * Posts a fixed list of the integers one to five to limitsData each time getThreshold is called.
 */
package com.quavozo.taxbird.ui.fragments.residence.threshold_settings

import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.ui.base.BaseVM

class ThresholdSettingsVM : BaseVM() {

    val limitsData = MutableLiveData<ArrayList<Any>>()

    fun getThreshold() {
        limitsData.postValue(
            arrayListOf(
                1,
                2,
                3,
                4,
                5
            )
        )
    }


}
