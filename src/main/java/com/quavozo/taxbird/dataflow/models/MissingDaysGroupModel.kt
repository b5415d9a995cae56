/*
 * Groups timeline entries under an optional type label with their notes, which default to an empty
 * list rather than null.
 */
package com.quavozo.taxbird.dataflow.models

import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel

data class MissingDaysGroupModel(
    var timelineModels: ArrayList<TimelineModel>,
    var type: String? = null,
    var notes: ArrayList<NoteModel>? = ArrayList()
)
