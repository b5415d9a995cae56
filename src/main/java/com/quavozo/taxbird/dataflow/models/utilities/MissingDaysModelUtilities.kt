/*
 * Chooses a color resource ID and display text for a MissingDaysModel based on its type string,
 * and returns them together as ModelDisplayProperties. For Manual, Exception and Automatic, a
 * non-empty actualStateIDs list becomes one formatted string per state, with each state's name
 * looked up in Realm by stateID; the strings are joined and cut at the last " • ". Otherwise the
 * single model.stateID is looked up. A null or unmatched type keeps the red default color and
 * empty text.
 */
package com.quavozo.taxbird.dataflow.models.utilities

import android.content.Context
import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel

object MissingDaysModelUtilities {
    fun getDisplayPropertiesForModel(
        model: MissingDaysModel,
        context: Context
    ): ModelDisplayProperties {
        var textColor = R.color.mainTextColorRed
        var text = ""
        // A null type returns the defaults at once: red color and empty text.
        if (model.type == null) {
            return ModelDisplayProperties(textColor, text)
        }

        when (model.type!!) {
            "Manual" -> {
                val stateIDs = model.actualStateIDs
                // A null or empty actualStateIDs list falls through to the single-stateID branch
                // below.
                if (stateIDs?.isNotEmpty() == true) {
                    for (id in stateIDs) {
                        // A stateID with no stored CountryStateModel passes a null name as the
                        // format argument.
                        text += context.getString(
                            R.string.itemMissingDaysTvManualMultipleStates,
                            CountryStateModel().queryFirst { equalTo("stateID", id) }?.name
                        )
                    }

                    // Drops everything from the last " • " onward, so "A • B • " becomes "A • B";
                    // text with no " • " in it is left whole.
                    text = text.substringBeforeLast(" • ")
                    textColor = R.color.mainTextColorGreen
                } else {
                    // Unlike Exception and Automatic, the single-state text here is wrapped in a
                    // format string instead of being shown as the bare name.
                    text = context.getString(
                        R.string.itemMissingDaysTvTypeManual,
                        CountryStateModel().queryFirst { equalTo("stateID", model.stateID) }?.name
                    )
                    textColor = R.color.mainTextColorGreen
                }
            }
            "Exception" -> {
                val stateIDs = model.actualStateIDs
                if (stateIDs?.isNotEmpty() == true) {
                    for (id in stateIDs) {
                        text += context.getString(
                            R.string.itemMissingDaysTvActualMultipleStates,
                            CountryStateModel().queryFirst { equalTo("stateID", id) }?.name
                        )
                    }

                    text = text.substringBeforeLast(" • ")
                    textColor = R.color.mainTextColorWarning
                } else {
                    // Shows the bare state name, or empty text when no state with that stateID is
                    // stored.
                    text = CountryStateModel().queryFirst { equalTo("stateID", model.stateID) }?.name ?: ""
                    textColor = R.color.mainTextColorWarning
                }
                ModelDisplayProperties(R.color.mainTextColorWarning, text)
            }
            "Automatic" -> {
                val stateIDs = model.actualStateIDs
                if (stateIDs?.isNotEmpty() == true) {
                    for (id in stateIDs) {
                        text += context.getString(
                            R.string.itemMissingDaysTvActualMultipleStates,
                            CountryStateModel().queryFirst { equalTo("stateID", id) }?.name
                        )
                    }

                    text = text.substringBeforeLast(" • ")
                    textColor = R.color.mainTextColorGreen
                } else {
                    text = CountryStateModel().queryFirst { equalTo("stateID", model.stateID) }?.name ?: ""
                    textColor = R.color.mainTextColorGreen
                }
            }
            "Missing" -> text = context.getString(R.string.itemMissingDaysTvTypeMissing)
            "Planning" -> {
                text = CountryStateModel().queryFirst { equalTo("stateID", model.stateID) }?.name ?: ""
                textColor = R.color.colorBtnPressed
            }
        }

        return ModelDisplayProperties(textColor, text)
    }

    data class ModelDisplayProperties(
        val color: Int,
        val text: String,
    )
}
