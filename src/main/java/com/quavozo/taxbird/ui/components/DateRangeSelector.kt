/*
 * A compound view that shows a start date and an end date and lets the user change either one
 * through a DatePickerDialog. setupDateRangeSelector stores the dates, their outer bounds and the
 * listener. It must run before either host is tapped, because the picker callbacks read the
 * lateinit listener. Each tap opens a picker bounded so the start cannot pass the end and the end
 * cannot come before the start. A chosen day updates the stored millis, redraws both labels and is
 * reported through DateSelectionListener, while setProcessing disables and dims both hosts while
 * the caller is busy.
 */
package com.quavozo.taxbird.ui.components

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavozo.taxbird.R
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.onClick
import java.util.Calendar

class DateRangeSelector @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var startDateHost: FrameLayout
    private lateinit var startDateTextView: AppCompatTextView
    private lateinit var endDateHost: FrameLayout
    private lateinit var endDateTextView: AppCompatTextView
    private lateinit var listener: DateSelectionListener

    /**
     * All four values are epoch milliseconds and stay 0 until setupDateRangeSelector assigns them.
     */
    private var startDate: Long = 0
    private var endDate: Long = 0
    private var maxDate: Long = 0
    private var minDate: Long = 0


    init {
        LayoutInflater.from(context).inflate(R.layout.component_date_range_selector, this, true)

        startDateHost = findViewById(R.id.componentDateRangeFlStartDate)!!
        startDateTextView = findViewById(R.id.componentDateRangeTvStartDate)!!
        endDateHost = findViewById(R.id.componentDateRangeFlEndDate)!!
        endDateTextView = findViewById(R.id.componentDateRangeTvEndDate)!!

        // Taps on the frame hosts, not on the text views, open the picker, and the Boolean chooses
        // which stored date is edited.
        startDateHost.onClick {
            showDatePicker(true)
        }
        endDateHost.onClick {
            showDatePicker(false)
        }
    }

    fun setupDateRangeSelector(
        startDate: Long, endDate: Long, minDate: Long, maxDate: Long, listener: DateSelectionListener
    ) {

        this.startDate = startDate
        this.endDate = endDate
        this.minDate = minDate
        this.maxDate = maxDate
        this.listener = listener

        // Labels are refreshed here so they show the passed dates before any picker is opened.
        updateDates()
    }

    fun setProcessing(processing: Boolean) {
        // While processing, both hosts ignore taps and fade to Constants.DISABLED_OPACITY, and
        // passing false restores full opacity and enables them again.
        val alpha = if (processing) Constants.DISABLED_OPACITY else 1.0f

        listOf(startDateHost, endDateHost).forEach {
            it.isEnabled = !processing
            it.alpha = alpha
        }
    }

    private fun updateDates() {
        startDateTextView.text = DateUtilities.getDateFormatFromMillis("MMM dd, yyyy", startDate)
        endDateTextView.text = DateUtilities.getDateFormatFromMillis("MMM dd, yyyy", endDate)
    }

    private fun showDatePicker(isStart: Boolean) {
        // The calendar is seeded from the stored millis, so the picker opens on the current value
        // for that side.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = if (isStart) startDate else endDate
        }

        val datePickerDialog = DatePickerDialog(
            context,
            { _, year, monthOfYear, dayOfMonth ->
                calendar.apply {
                    set(year, monthOfYear, dayOfMonth)
                }
                // set(year, month, day) changes only the date fields, so the stored value keeps
                // the time of day of the date it replaced.
                if (isStart) {
                    startDate = calendar.timeInMillis
                } else {
                    endDate = calendar.timeInMillis
                }

                updateDates()
                listener.didSelectDate(isStart, calendar.timeInMillis)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // Set min and max dates
        if (isStart) {
            // The start picker runs from minDate up to the current end date, so the start can
            // never be set after the end.
            datePickerDialog.datePicker.minDate = minDate
            datePickerDialog.datePicker.maxDate = endDate
        } else {
            // The end picker runs from the current start date up to maxDate.
            datePickerDialog.datePicker.minDate = startDate
            datePickerDialog.datePicker.maxDate = maxDate
        }

        // Check if valid min/max dates and alert if not then show
        if (datePickerDialog.datePicker.minDate > datePickerDialog.datePicker.maxDate) {
            // If the bounds cross, for example endDate earlier than minDate, no dialog is shown
            // and the listener receives the error string instead.
            listener.datePickerError(context.getString(R.string.date_picker_error))
        } else {
            datePickerDialog.show()
        }
    }


    interface DateSelectionListener {
        fun didSelectDate(isStart: Boolean, date: Long)
        fun datePickerError(message: String)
    }
}
