/*
 * Turns one aggregate missing-days model into a separate model for each of its state IDs and
 * publishes the result through allEntries. splitModels loads the matching TimelineModel records
 * from Realm and groups their timeline IDs by state. It posts an empty list when the aggregate has
 * no state IDs or no timeline IDs.
 */
package com.quavozo.taxbird.ui.fragments.main.timeline.entry_selection

import androidx.lifecycle.MutableLiveData
import com.vicpin.krealmextensions.queryAll
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.ui.base.BaseVM
import timber.log.Timber

class EntrySelectionVM : BaseVM() {
    // region variables
    val allEntries = MutableLiveData<ArrayList<MissingDaysModel>>()
    // endregion

    //region methods
    /*
    * This function splits aggregate model into one model per state ID
     */
    fun splitModels(aggregateModel: MissingDaysModel) {
        // Both ID lists must be non-null to build entries; otherwise the code falls through to the
        // empty post.
        aggregateModel.actualStateIDs?.let { aggregateStateIDs ->
            aggregateModel.timelineIDs?.let { aggregateTimelineIDs ->
                Timber.d("EntrySelection: StateIDs -> $aggregateStateIDs")
                // Loads every stored TimelineModel and keeps only those whose timeline ID belongs
                // to the aggregate.
                val temporaryModels = TimelineModel().queryAll().filter {
                    it.timelineID != null && it.timelineID in aggregateTimelineIDs
                }
                // Example: with state IDs [3, 5] and kept timelines t1 (state 3), t2 (state 5) and
                // t3 (state 3), the result is state 3 with [t1, t3] and state 5 with [t2]. Dates,
                // type and notes are copied from the aggregate.
                val list = ArrayList(aggregateStateIDs.map { id ->
                    MissingDaysModel(
                        timelineIDs = ArrayList(temporaryModels.filter {
                            it.stateID == id
                        }.mapNotNull {
                            it.timelineID
                        }),
                        dateStart = aggregateModel.dateStart,
                        dateEnd = aggregateModel.dateEnd,
                        type = aggregateModel.type,
                        stateID = id,
                        notes = ArrayList(aggregateModel.notes!!),
                        actualStateIDs = arrayListOf(id)
                    )
                })

                // postValue can be called from any thread; the return keeps the empty list at the
                // end from overwriting this result.
                allEntries.postValue(list)
                return
            }
        }
        allEntries.postValue(ArrayList())
    }
    //endregion
}
