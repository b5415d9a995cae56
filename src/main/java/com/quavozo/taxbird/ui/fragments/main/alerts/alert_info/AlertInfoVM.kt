/*
 * Backs one alert's detail screen: each action changes the locally stored alert first, then sends
 * the matching server request through processAsyncProviderCall, with failures going to onError and
 * results going out through LiveData.
 */
package com.quavozo.taxbird.ui.fragments.main.alerts.alert_info

import androidx.lifecycle.MutableLiveData

import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import com.quavozo.taxbird.dataflow.models.responsemodel.AlertsModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ErrorModel
import com.quavozo.taxbird.ui.base.BaseVM

class AlertInfoVM : BaseVM() {

    val toolbarData = MutableLiveData<Any>()
    val deleteNotificationData = MutableLiveData<ErrorModel>()

    fun initToolbar() {
        // The empty string only signals observers; its value carries nothing.
        toolbarData.postValue("")
    }

    fun markNotificationAsRead(notificationID: Int?) {
        val notification = AlertsModel().queryFirst { equalTo("notificationID", notificationID) }
        notification?.apply {
            setHasBeenRead(true)
            save()
        }
        // This request is sent even when no local record matched, and callers must pass a non-null
        // ID because of the !!.
        processAsyncProviderCall({ dataManager.patchNotificationAsRead(notificationID!!) }, {}, {onError(it)}, false)
    }

    fun deleteNotification(notificationID: Int?) {
        AlertsModel().delete { equalTo("notificationID", notificationID) }
        processAsyncProviderCall({ dataManager.deleteNotification(notificationID!!) }, {
            // The server's ErrorModel reply is handed on to observers.
            deleteNotificationData.postValue(it)
        }, { onError(it) }, false)
    }

}
