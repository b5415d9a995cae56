/*
 * Sends the planner screen's picked date ranges to the data manager to delete, create or update a
 * planning entry. Every request goes through processAsyncProviderCall; success posts true to
 * planningData and failure goes to onError.
 */
package com.quavozo.taxbird.ui.fragments.main.planned.planned_planner

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.DateUtilities

class PlannedPlannerVM : BaseVM() {

    val fieldsData = MutableLiveData<Any>()
    val planningData = MutableLiveData<Boolean>()

    fun initCheck() {
        fieldsData.postValue("")
    }

    fun deletePlanningEntry(planningID: Int, pickedDateStart: Long, pickedDateEnd: Long) {
        processAsyncProviderCall({ dataManager.deletePlanning(planningID, DateUtilities.getServerTimeFromMillis(pickedDateStart), DateUtilities.getServerTimeFromMillis(pickedDateEnd)) },
            { planningData.postValue(true) },
            { onError(it) },
            true)
    }

    fun updatePlanning(context: Context, pickedDateStart: Long, pickedDateEnd: Long, model: PlanningModel?, isUpdate: Boolean) {
        // A null model and a model without stateID both end here with the state error, and nothing
        // is sent.
        if (model?.stateID == null) {
            onError(Throwable(context.getString(R.string.errorEmptyStateToBeIn)))
            return
        }
        // The caller's model gets the new dates before the request runs, so they stay on it even
        // if the call fails.
        model.startDate = DateUtilities.getServerTimeFromMillis(pickedDateStart)
        model.endDate = DateUtilities.getServerTimeFromMillis(pickedDateEnd)
        processAsyncProviderCall({
            if (isUpdate) {
                if (model.note != null) {
                    // Keeps an attached note on the same range as its planning.
                    model.note!!.startDate = model.startDate
                    model.note!!.endDate   = model.endDate
                }
                dataManager.putUpdatePlanning(DateUtilities.getServerTimeFromMillis(pickedDateStart), DateUtilities.getServerTimeFromMillis(pickedDateEnd), model)
            } else {
                // A create request sends a fresh model holding only the dates, stateID and note,
                // so other fields of the passed model are not copied.
                val planningModel = PlanningModel(startDate = model.startDate, endDate = model.endDate, stateID = model.stateID, note = model.note)
                dataManager.postPlanning(DateUtilities.getServerTimeFromMillis(pickedDateStart), DateUtilities.getServerTimeFromMillis(pickedDateEnd), planningModel)
            }
        },
            {
                planningData.postValue(true)
            },
            { onError(it) },
            true)
    }

}
