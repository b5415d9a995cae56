/*
 * Loads a year's plannings and turns them into a timeline list with "Unplanned" entries filling
 * the gaps. getPlannedDays chooses the date range and fetches through the data manager. On
 * success, the results are saved to Realm before the list is built. On error, the list is built
 * from DateFormattingUtils.returnFilteredPlannings for the same range, and the error is then
 * passed on. makePlannedModels publishes the list and the empty flag to the LiveData the fragment
 * observes.
 */
package com.quavozo.taxbird.ui.fragments.main.timeline.planning

import androidx.lifecycle.MutableLiveData
import com.vicpin.krealmextensions.hasPrimaryKey
import com.vicpin.krealmextensions.initPk
import com.vicpin.krealmextensions.isAutoIncrementPK
import com.vicpin.krealmextensions.realm
import com.vicpin.krealmextensions.transaction
import com.vicpin.krealmextensions.RealmConfigStore
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.DateFormattingUtils
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.DateUtilities.getMillisFromServerTime
import com.quavozo.taxbird.util.DateUtilities.getMillisFromSimpleDate
import io.realm.Realm
import java.util.Calendar

class TimelinePlanningsVM : BaseVM() {
	/**
	 * Ordered timeline entries, with planned and unplanned ranges interleaved.
	 */
	val planningsData = MutableLiveData<ArrayList<PlanningModel>>()
	/**
	 * True when the year has no plannings, whether because it is in the past or because the fetch
	 * returned none.
	 */
	val noPlanningForYear = MutableLiveData(false)

	fun getPlannedDays(year: String) {
		val listPlanningCurrent = ArrayList<PlanningModel>()
		val currentYear = Calendar.getInstance().get(Calendar.YEAR)

		// Past years are never requested: they post an empty list and the empty flag at once. A
		// non-numeric year throws NumberFormatException here.
		if (year.toInt() < currentYear) {
			planningsData.postValue(ArrayList())
			noPlanningForYear.postValue(true)
			return
		}

		// A future year starts at January 1, while the current year starts at
		// DateUtilities.getTimeForActualRequest.
		val fromDatePlanned =
			if (year.toInt() > currentYear) {
				DateRangeUtilities.startOfYear(year.toInt())
			} else {
				DateUtilities.getTimeForActualRequest()
			}

		val toDatePlanned = DateRangeUtilities.endOfYear(year.toInt())

		processAsyncProviderCall(
			call = { dataManager.getUserPlanning(fromDatePlanned, toDatePlanned) },
			onSuccess = { planned ->
				if (planned.isNotEmpty()) {
					// Falls back to the default Realm when no configuration is registered for
					// PlanningModel.
					val configuration = RealmConfigStore.fetchConfiguration(PlanningModel::class.java)
					val realm = configuration?.realm() ?: Realm.getDefaultInstance()
					realm.transaction {
						// Only the first model is checked; when it uses an auto-increment key,
						// keys are assigned to the whole list.
						if (planned.first().isAutoIncrementPK()) {
							planned.initPk(it)
						}
						// Models with a primary key are upserted, and the rest are inserted as new
						// rows.
						planned.forEach { model ->
							if (model.hasPrimaryKey(it)) {
								it.copyToRealmOrUpdate(model)
							} else {
								it.copyToRealm(model)
							}
						}
					}
				}
				makePlannedModels(fromDatePlanned, planned, year, listPlanningCurrent)
			},
			onError = { throwable ->
				makePlannedModels(fromDatePlanned, DateFormattingUtils.returnFilteredPlannings(fromDatePlanned, toDatePlanned), year, listPlanningCurrent)
				onError(throwable)
			},
		showProgress = true
		)
	}

	/**
	 * Example, with each compareDatesInLong call returning false: from Feb 1 with plannings Mar
	 * 1–Mar 10 and Mar 20–Apr 1 gives Unplanned Feb 1–Mar 1, Planning, Unplanned Mar 10–Mar 20,
	 * Planning, Unplanned Apr 1–year end.
	 */
	private fun makePlannedModels(
		fromDatePlanned: String,
		planningModels: ArrayList<PlanningModel>,
		year: String,
		listPlanningCurrent: ArrayList<PlanningModel>
	) {
		var requestDate = getMillisFromSimpleDate(fromDatePlanned)
		// If the first planning began before the range start, the timeline starts at that planning
		// instead, so no negative leading gap is made.
		if (planningModels.isNotEmpty() && getMillisFromSimpleDate(fromDatePlanned) > getMillisFromServerTime(
				planningModels.first().startDate!!
			)
		) {
			requestDate = getMillisFromServerTime(planningModels.first().startDate!!)
		}
		val toDatePlanned = getMillisFromSimpleDate(DateRangeUtilities.endOfYear(year.toInt()))

		if (planningModels.isNotEmpty()) {
			// Leading gap from the range start to the first planning, skipped when
			// compareDatesInLong matches the two times.
			if (!DateFormattingUtils.compareDatesInLong(
					requestDate,
					getMillisFromServerTime(planningModels.first().startDate!!)
				)
			) {
				listPlanningCurrent.add(
					PlanningModel(
						null,
						DateUtilities.getServerTimeFromMillis(requestDate),
						planningModels.first().startDate,
						type = "Unplanned"
					)
				)
			}
			requestDate = getMillisFromServerTime(planningModels.first().endDate!!)
		}
		planningModels.forEachIndexed { index, planningModel ->
			planningModel.type = "Planning"
			listPlanningCurrent.add(planningModel)

			// After the last planning, a tail gap runs to the end of the year.
			if (index == planningModels.size - 1) {
				if (!DateFormattingUtils.compareDatesInLong(
						toDatePlanned,
						getMillisFromServerTime(planningModels[index].endDate!!)
					)
				) {
					listPlanningCurrent.add(
						PlanningModel(
							null,
							planningModels[index].endDate,
							DateUtilities.getServerTimeFromMillis(toDatePlanned),
							type = "Unplanned"
						)
					)
				}
			} else {
				// Between neighbours, a gap runs from this planning's end to the next one's start,
				// assuming the input is ordered by start date.
				if (!DateFormattingUtils.compareDatesInLong(
						getMillisFromServerTime(planningModels[index + 1].startDate!!),
						getMillisFromServerTime(planningModels[index].endDate!!)
					)
				) {
					listPlanningCurrent.add(
						PlanningModel(
							null,
							planningModels[index].endDate,
							planningModels[index + 1].startDate,
							type = "Unplanned"
						)
					)
				}
			}
		}

		// With no plannings, the whole span from requestDate to the end of the year becomes a
		// single unplanned entry.
		if (planningModels.isNullOrEmpty()) {
			listPlanningCurrent.add(
				PlanningModel(
					null,
					DateUtilities.getServerTimeFromMillis(requestDate),
					DateUtilities.getServerTimeFromMillis(toDatePlanned),
					type = "Unplanned"
				)
			)
		}
		planningsData.postValue(listPlanningCurrent)
		noPlanningForYear.postValue(planningModels.isEmpty())
	}
}
