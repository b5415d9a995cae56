/*
 * Loads all stored CountryStateModel states, gives each the ordinal of its first matching
 * ResidenceModel, and posts them sorted to statesData.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.select_state

import androidx.lifecycle.MutableLiveData
import com.vicpin.krealmextensions.queryAll
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.Constants

class SelectStateVM : BaseVM() {
    val statesData = MutableLiveData<ArrayList<CountryStateModel>>()

    fun getStates() {
        val states = CountryStateModel().queryAll() as ArrayList<CountryStateModel>
        val allResidence = ResidenceModel().queryAll()
        val allResidenceFiltered = arrayListOf<ResidenceModel>()
        for (residence in allResidence) {
            // Only the first residence per stateID counts; later duplicates are skipped, so their
            // ordinals are ignored.
            if (allResidenceFiltered.find { it.stateID == residence.stateID } == null) {
                allResidenceFiltered.add(
                    ResidenceModel(
                        ordinal = residence.ordinal,
                        stateID = residence.stateID
                    )
                )
                states.find { it.stateID == residence.stateID }?.ordinal = residence.ordinal
            }
        }
        states.find { it.stateID == Constants.OTHER_STATE_ID }?.ordinal =
            Integer.MAX_VALUE // state 52 goes after every state with an ordinal
        // Sorting by name first and then with a stable sort by ordinal, nulls last, keeps equal
        // ordinals in name order. For example, ordinals 2, 1, none and none give the ordinal-1
        // state, then the ordinal-2 state, then the rest alphabetically.
        states.sortBy { it.name }
        states.sortWith(compareBy(nullsLast()) { it.ordinal })
        statesData.postValue(states)
    }
}
