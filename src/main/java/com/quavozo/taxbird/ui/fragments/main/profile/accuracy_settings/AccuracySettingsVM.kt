/*
 * Holds the chosen accuracy threshold as a slider position from 0 to 4, loaded from and saved to
 * dataManager. setup posts the stored position, and updateThreshold tracks the user's changes.
 * save turns the current position back into a threshold, stores it and posts the result to show it
 * has finished.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.accuracy_settings

import androidx.lifecycle.MutableLiveData

import com.quavozo.taxbird.dataflow.models.enumerabletypes.AccuracyThresholdValue
import com.quavozo.taxbird.ui.base.BaseVM

class AccuracySettingsVM : BaseVM() {
    /**
     * Set to true when a user value differs from the stored position, and never reset here.
     */
    var hasChangedValue = false
        private set

    data class ThresholdToSliderValueMapping constructor(
        val threshold: AccuracyThresholdValue,
        val sliderValue: Int
    )

    val thresholdValue = MutableLiveData<Int?>()
    val checkData = MutableLiveData<Any?>()
    val savedThresholdValue = MutableLiveData<Int?>(null)

    private val thresholdToSliderValueMapping = listOf(
        ThresholdToSliderValueMapping(AccuracyThresholdValue.IMPRECISE, 0),
        ThresholdToSliderValueMapping(AccuracyThresholdValue.STANDARD, 1),
        ThresholdToSliderValueMapping(AccuracyThresholdValue.PRECISE, 2),
        ThresholdToSliderValueMapping(AccuracyThresholdValue.MORE_PRECISE, 3),
        ThresholdToSliderValueMapping(AccuracyThresholdValue.MOST_PRECISE, 4),
    )

    private fun thresholdSliderValue(threshold: AccuracyThresholdValue): Int =
        thresholdToSliderValueMapping.find { it.threshold == threshold }?.sliderValue ?: 1

    private fun sliderValueToThreshold(value: Int): AccuracyThresholdValue =
        thresholdToSliderValueMapping.find { it.sliderValue == value }?.threshold ?: AccuracyThresholdValue.defaultValue()

    fun setup() {
        thresholdValue.postValue(initialValue)
    }

    init {
        checkData.postValue(null)
    }

    /**
     * Read once when the view model is built. setup must run to push it into thresholdValue.
     */
    private var initialValue = thresholdSliderValue(dataManager.accuracyThreshold())

    fun updateThreshold(value: Int) {
        // For example, moving from stored 1 to 3 marks a change and posts 3.
        if (value != initialValue) {
            hasChangedValue = true
        }

        if (thresholdValue.value != value) {
            thresholdValue.postValue(value)
        }
    }

    fun save() {
        // If there is no current value yet, this falls back to the default threshold.
        val threshold = thresholdValue.value?.let { sliderValueToThreshold(it) }?: AccuracyThresholdValue.defaultValue()
        dataManager.setAccuracyThreshold(threshold)
        // This is always a non-null position, which the fragment takes as the signal to close.
        savedThresholdValue.postValue(thresholdSliderValue(threshold))
    }
}
