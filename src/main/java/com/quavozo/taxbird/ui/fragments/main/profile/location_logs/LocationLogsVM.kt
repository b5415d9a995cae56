/*
 * Loads location logs for LocationLogsFragment from either the server timeline or local Realm
 * records and publishes each as a reversed list on its own LiveData. The server call runs through
 * processAsyncProviderCall and keeps only entries whose type is "Automatic". The local path
 * queries every LocationDBModel synchronously.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.location_logs

import androidx.lifecycle.MutableLiveData
import com.vicpin.krealmextensions.queryAll
import com.quavozo.taxbird.dataflow.models.LocationDBModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.DateUtilities
import java.util.Calendar

class LocationLogsVM : BaseVM() {

    val logsData: MutableLiveData<ArrayList<TimelineModel>> = MutableLiveData()
    val localLogsData: MutableLiveData<ArrayList<LocationDBModel>> = MutableLiveData()

    fun getLocationLogs(isLogsFromServer: Boolean) {
        val createdCalendar = Calendar.getInstance()
        val createdTime = dataManager.userModel?.createdDate
        // The !! means a missing user model or created date throws NullPointerException before
        // either source is queried.
        createdCalendar.timeInMillis = DateUtilities.getMillisFromServerTime(createdTime!!)
        if (isLogsFromServer) {
            processAsyncProviderCall( {
                dataManager.getUserTimeline(DateRangeUtilities.startOfYear(1), DateUtilities.getTimeForTimelineRequest())
            }, { response ->
                val logs = ArrayList(response.filter { model -> model.type == "Automatic" })
                logs.reverse()
                logsData.postValue(logs)
            }, { throwable ->
                onError(throwable)
            }, true)
        } else {
            // The query runs on the calling thread, and the results are reversed before postValue
            // hands them to localLogsData.
            val logs = ArrayList(LocationDBModel().queryAll())
            logs.reverse()
            localLogsData.postValue(logs)
        }
    }
}
