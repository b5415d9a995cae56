/*
 * Extension functions on StateModel derive day counts and pick a colour drawable. getDaysProjected
 * adds actual and planned days, getDaysLeft subtracts days from the threshold, and both colour
 * functions put the margin into red below 10, orange below 90 and green otherwise.
 */
@file:JvmName("StateModelKt")

package com.quavozo.taxbird.dataflow.models

import com.quavozo.taxbird.R
import com.quavozo.taxbird.util.DateFormattingUtils
import java.util.Calendar

fun StateModel.getDaysProjected(): Int{
    return (daysIn ?: 0) + (daysPlanned ?: 0)
}

/**
 * Null without a threshold. Actual states count only daysIn, others count projected days, and
 * non-reversed states lose one more day, e.g. threshold 183, 100 in, 20 planned, not actual: 183 -
 * 120 - 1 = 62.
 */
fun StateModel.getDaysLeft(): Int?{
    return threshold?.let {
        (it - ((if (isActual == true) daysIn else getDaysProjected()) ?: 0)).let {
            if(isReversed == true){
                it
            }else{
                it - 1
            }
        }
    }
}

fun StateModel.getBackgroundColor(): Int{
    if(threshold == null || getDaysLeft() == null) return R.drawable.shape_gradient_blue_state
    if(threshold == 0) return R.drawable.shape_gradient_blue_state
    // Reversed states take the year's remaining days minus getDaysLeft as the margin, using the
    // current year when year is null.
    val minsLeft = if (isReversed == true){
        DateFormattingUtils.getDaysLeftInYear(year ?: Calendar.getInstance().get(Calendar.YEAR)) - (getDaysLeft() ?: 0)
    }else{
        if (getDaysProjected() == 0) return R.drawable.shape_gradient_green_state
        getDaysLeft() ?: 0
    }
    return if(minsLeft < 10) R.drawable.shape_gradient_red_state//<10
            else if(10 <= minsLeft && minsLeft < 90)  R.drawable.shape_gradient_orange_state //<90
                else R.drawable.shape_gradient_green_state//>=90
}

/**
 * Uses the same buckets as getBackgroundColor, but no threshold gives a white oval and a zero
 * threshold a blue one.
 */
fun StateModel.getThumbOvalColor(): Int{
    if(threshold == null || getDaysLeft() == null) return R.drawable.shape_actual_oval_white_progress
    if(threshold == 0) return R.drawable.shape_actual_thumb_blue_oval
    val minsLeft = if(isReversed == true){
        DateFormattingUtils.getDaysLeftInYear(year ?: Calendar.getInstance().get(Calendar.YEAR)) - (getDaysLeft() ?: 0)
    }else{
        if (getDaysProjected() == 0) return R.drawable.shape_actual_thumb_green_oval
        getDaysLeft() ?: 0
    }
    return if(minsLeft < 10) R.drawable.shape_actual_thumb_red_oval//<10
        else if(10 <= minsLeft && minsLeft < 90)  R.drawable.shape_actual_thumb_orange_oval //<90
        else R.drawable.shape_actual_thumb_green_oval
}
