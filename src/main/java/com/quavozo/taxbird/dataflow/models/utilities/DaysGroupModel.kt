/*
 * Pairs a mutable list of timeline entries with notes, which default to an empty list but may be
 * set to null.
 */
package com.quavozo.taxbird.dataflow.models.utilities

import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel

class DaysGroupModel(var timelineModels: ArrayList<TimelineModel>, var notes: ArrayList<NoteModel>? = ArrayList())
