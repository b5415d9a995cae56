/*
 * Keeps a list of stored alerts for display and applies server-side alert actions to the local
 * Realm store. Each action calls the server through processAsyncProviderCall. Only its success
 * callback changes the stored alerts and posts the new list to alertsData, and failures go to
 * onError.
 */
package com.quavozo.taxbird.ui.fragments.main.alerts

import androidx.lifecycle.MutableLiveData
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.saveAll
import com.quavozo.taxbird.dataflow.models.responsemodel.AlertsModel
import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities
import com.quavozo.taxbird.dataflow.observables.getObservableList
import com.quavozo.taxbird.ui.base.BaseVM
import java.util.Calendar

class AlertsListVM : BaseVM() {

    val alertsData = MutableLiveData<ArrayList<AlertsModel>>()

    init {
        // Each emission of the stored-alert query is copied into a new list sorted newest first by
        // getDate.
        observe(getObservableList { it.where(AlertsModel::class.java) }) {
            alertsData.postValue(arrayListOf<AlertsModel>().apply { addAll(it.sortedByDescending { alert -> alert.getDate() }) })
        }
    }

    /**
     * Reads the user alerts of the current year from the server
     * and replaces the locally stored alerts with them.
     */
    fun updateUserAlerts() {
        // The request range spans the start to the end of the device calendar's current year.
        var currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)

        processAsyncProviderCall({
            dataManager.getUserAlerts(
                DateRangeUtilities.startOfYear(currentYear),
                DateRangeUtilities.endOfYear(currentYear)
            )
        }, {
            // Stored alerts are cleared before saving, so alerts absent from the server response
            // do not remain.
            AlertsModel().deleteAll()

            it.data.saveAll()

            alertsData.postValue(it.data)
        }, {
            onError(it)
        }, true)
    }

    fun markAllAsRead() {
        processAsyncProviderCall({ dataManager.postMarkAllNotificationsAsRead() }, {
            val list = AlertsModel().queryAll()
            list.forEach {
                it.setHasBeenRead(true)
            }
            // The read flags are saved back so the change persists locally, not only in the posted
            // list.
            list.saveAll()
            alertsData.postValue(arrayListOf<AlertsModel>().apply { addAll(list) })
        }, {
            onError(it)
        }, true)
    }

    fun deleteAll() {
        processAsyncProviderCall({ dataManager.postDeleteAllNotifications() }, {
            // The local store is cleared only after the server call succeeds.
            AlertsModel().deleteAll()
            alertsData.postValue(arrayListOf())
        }, {
            onError(it)
        }, true)
    }
}
