package com.quavozo.taxbird.dataflow.models

/*** Extension of State model used for ability to hold reference to the timeline and plan data in case of need
 *  and side/residence state info text that appears near the state name in case of days info box is expanded.
 */
open class StateModelInfo(
        var timelines: ArrayList<MissingDaysModel> = arrayListOf(),
        var plannings: ArrayList<MissingDaysModel> = arrayListOf(),
        var stateInfo: String? = null
) :StateModel(){
        /**
         * Copies every base field except isActual, which stays null in the copy.
         */
        constructor(stateModel: StateModel) : this() {
                this.type = stateModel.type
                this.stateID = stateModel.stateID
                this.stateName = stateModel.stateName
                this.ordinal = stateModel.ordinal
                this.daysIn = stateModel.daysIn
                this.threshold = stateModel.threshold
                this.daysPlanned = stateModel.daysPlanned
                this.year = stateModel.year
                this.country = stateModel.country
                this.isResidence = stateModel.isResidence
                this.isReversed = stateModel.isReversed
        }
}
