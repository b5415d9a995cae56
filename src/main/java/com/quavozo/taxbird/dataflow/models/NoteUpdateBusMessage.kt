/*
 * Carries one note change of an Action kind, with an optional note and index.
 */
package com.quavozo.taxbird.dataflow.models

import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel

class NoteUpdateBusMessage(val action: Action, val note: NoteModel?, val index: Int?) {

    enum class Action{
        ADDED,
        DELETED,
        UPDATED,
        CANCELLED
    }

}
