/*
 * Builds the rows for the planned-days list for the current year and then the next. For each year
 * it fetches the user's plannings, saves them to Realm, and interleaves them with a year header
 * and unplanned gap rows. getPlannedDays starts a fetch, and its success or failure path hands the
 * plannings to makePlannedLogic. makePlannedLogic appends to the shared listPlanningCurrent and,
 * for the current year, calls getPlannedDays again for year + 1. Only that second pass posts the
 * accumulated list, so observers get one list covering both years.
 */
package com.quavozo.taxbird.ui.fragments.main.planned

import androidx.lifecycle.MutableLiveData
import com.vicpin.krealmextensions.RealmConfigStore
import com.vicpin.krealmextensions.hasPrimaryKey
import com.vicpin.krealmextensions.initPk
import com.vicpin.krealmextensions.isAutoIncrementPK
import com.vicpin.krealmextensions.realm
import com.vicpin.krealmextensions.transaction
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.DateFormattingUtils
import com.quavozo.taxbird.util.DateUtilities
import io.realm.Realm
import java.util.Calendar
import java.util.Date

class PlannedListVM : BaseVM() {
    /**
     * Accumulates rows across the two chained passes. Only a call with isCurrent = true creates
     * it, so the first call must pass true.
     */
    lateinit var listPlanningCurrent: ArrayList<PlanningModel>

    val planningsData = MutableLiveData<ArrayList<PlanningModel>>()

    fun getPlannedDays(year: Int, isCurrent: Boolean) {
        if (isCurrent) {
            listPlanningCurrent = ArrayList()
        }
        // A year after the current one is requested from its start of year, and any other year
        // uses DateUtilities.getTimeForActualRequest as its lower bound. In the chained pass year
        // + 1 always takes the first branch.
        val dateFrom = if (year > Calendar.getInstance()
                .get(Calendar.YEAR)
        ) DateRangeUtilities.startOfYear(year) else DateUtilities.getTimeForActualRequest()
        val dateUntill = DateRangeUtilities.endOfYear(year)

        processAsyncProviderCall(
            { dataManager.getUserPlanning(dateFrom, dateUntill) },
            {
                // Responses are written to Realm only when they are non-empty. The realm comes
                // from the configuration registered for PlanningModel if one exists, otherwise
                // from the default instance.
                if (it.size > 0) {
                    val realm =
                        RealmConfigStore.fetchConfiguration(PlanningModel::class.java)?.let { config ->
                            config.realm()
                        } ?: Realm.getDefaultInstance()

                    realm.transaction { transactionRealm ->
                        if (it.first().isAutoIncrementPK()) {
                            it.initPk(transactionRealm)
                        }
                        it.forEach { model ->
                            if (model.hasPrimaryKey(transactionRealm)) transactionRealm.copyToRealmOrUpdate(model)
                            else transactionRealm.copyToRealm(model)
                        }
                    }
                }
                makePlannedLogic(it, dateFrom, year, isCurrent)
            },
            {
                // Fall back to the locally stored plannings when the request fails
                DateFormattingUtils.returnFilteredPlannings(
                    dateFrom,
                    dateUntill
                ).let {
                    makePlannedLogic(it, dateFrom, year, isCurrent)
                }
                // onError runs only after the fallback rows are built, so the chain to the next
                // year still proceeds when the request fails.
                onError(it)
            },
            true
        )
    }

    /**
     * Appends one year's rows in list order. For plannings A (s1..e1) and B (s2..e2), with a start
     * bound before s1, e1 ≠ s2 and e2 before the end of the year, the result is: header,
     * Unplanned(bound..s1), A, Unplanned(e1..s2), B, Unplanned(e2..year end). Every planning must
     * have a non-null startDate and endDate, since both are read with !!.
     */
    fun makePlannedLogic(
        planningModels: ArrayList<PlanningModel>,
        fromDatePlanned: String,
        year: Int,
        isCurrent: Boolean
    ) {
        // fromDatePlanned is parsed as a simple date, while model dates are parsed as server time;
        // Unplanned rows are written back in server-time form.
        var dateFromMillis = DateUtilities.getMillisFromSimpleDate(fromDatePlanned)
        listPlanningCurrent.add(
            PlanningModel(
                type = "HeaderYear",
                startDate = year.toString()
            )
        )
        if (planningModels.isNotEmpty()) {
            val dateMillis = DateUtilities.getMillisFromSimpleDate(fromDatePlanned)
            val onlineMillis = DateUtilities.getMillisFromServerTime(planningModels.first().startDate!!)

            // If the first planning began before the start bound, the bound moves back to it. The
            // check below then finds the two equal and adds no leading gap row.
            if (dateMillis > onlineMillis) {
                dateFromMillis = DateUtilities.getMillisFromServerTime(planningModels.first().startDate!!)
            }

        }

        val endMillis = DateUtilities.getMillisFromSimpleDate(
            DateRangeUtilities.endOfYear(year)
        )


        if (planningModels.isNotEmpty()) {
            // Instants are compared to the millisecond, so any difference at all yields a gap row.
            if (Date(dateFromMillis).compareTo(
                    Date(
                        DateUtilities.getMillisFromServerTime(time = planningModels.first().startDate!!)
                    )
                ) != 0
            ) {
                listPlanningCurrent.add(
                    PlanningModel(
                        null,
                        type = "Unplanned",
                        endDate = planningModels.first().startDate,
                        startDate = DateUtilities.getServerTimeFromMillis(dateFromMillis)
                    )
                )
            }
            dateFromMillis =
                DateUtilities.getMillisFromServerTime(time = planningModels.first().endDate!!)
        }


        // Add the plannings and fill every gap between them (and up to the end of the year) with unplanned entries
        for (i in planningModels.indices) {
            val planningActual = planningModels[i]
            planningActual.type = "Planning"
            listPlanningCurrent.add(planningModels[i])
            if (i == planningModels.size - 1) {
                if (Date(endMillis).compareTo(
                        Date(
                            DateUtilities.getMillisFromServerTime(time = planningModels[i].endDate!!)
                        )
                    ) != 0
                ) {
                    listPlanningCurrent.add(
                        PlanningModel(
                            null,
                            type = "Unplanned",
                            startDate = planningModels[i].endDate,
                            endDate = DateUtilities.getServerTimeFromMillis(endMillis)
                        )
                    )
                }
            } else {
                if (Date(
                        DateUtilities.getMillisFromServerTime(time = planningModels[i + 1].startDate!!)
                    ).compareTo(
                        Date(
                            DateUtilities.getMillisFromServerTime(time = planningModels[i].endDate!!)
                        )
                    ) != 0
                ) {
                    listPlanningCurrent.add(
                        PlanningModel(
                            null,
                            type = "Unplanned",
                            startDate = planningModels[i].endDate,
                            endDate = planningModels[i + 1].startDate
                        )
                    )
                }
            }
        }


        // With no plannings, the whole range from the start bound to the end of the year becomes
        // one Unplanned row after the header.
        if (planningModels.isEmpty()) {
            listPlanningCurrent.add(
                PlanningModel(
                    null,
                    type = "Unplanned",
                    startDate = DateUtilities.getServerTimeFromMillis(dateFromMillis),
                    endDate = DateUtilities.getServerTimeFromMillis(endMillis)
                )
            )
        }
        // The current-year pass chains the next year without resetting the list, so the next
        // year's header and rows land after this year's. postValue may be called from any thread.
        if (isCurrent) {
            getPlannedDays(
                year = year + 1,
                isCurrent = false
            )
        } else {
            planningsData.postValue(listPlanningCurrent)
        }
    }
}
