/*
 * Drives a form with three text inputs, a radio group, a result label and a convert button.
 * onCreate inflates the layout, pads it for insets, and binds the views into public fields. It
 * then sets the starting calendar value and attaches the listeners. The radio group reports to a
 * ConverterModeListener. The back image and the convert button share DateConvertClickListener,
 * told apart by its second argument, 0 or 1.
 */
package ir.galvolia.meta.activity.tools

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import base.BaseActivity
import compat.ViewCompatHelper
import app.cache.InsetsPaddingHandler
import ir.galvolia.meta.R
import app.calculator.listeners.ConverterModeListener
import app.calculator.listeners.DateConvertClickListener

class ConverterActivity : BaseActivity() {

    @JvmField
    var convertButton: Button? = null
    @JvmField
    var resultText: TextView? = null
    @JvmField
    var dayInput: EditText? = null
    @JvmField
    var monthInput: EditText? = null
    @JvmField
    var yearInput: EditText? = null
    @JvmField
    var calendarGroup: RadioGroup? = null
    /**
     * Holds the current radio choice. It is public so the listeners, which receive this activity,
     * can read and change it.
     */
    @JvmField
    var selectedCalendar: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_converter)
        ViewCompatHelper.setInsetsListener(findViewById(R.id.appLayout), InsetsPaddingHandler(18))

        convertButton = findViewById<View>(R.id.convert_button) as Button
        resultText = findViewById<View>(R.id.result_text) as TextView
        // The ids do not match the field names: day, month and year come from base_input,
        // rate_input and amount_input.
        dayInput = findViewById<View>(R.id.base_input) as EditText
        monthInput = findViewById<View>(R.id.rate_input) as EditText
        yearInput = findViewById<View>(R.id.amount_input) as EditText
        calendarGroup = findViewById(R.id.unit_group)
        // The calendar starts at 3 before the radio group reports any change.
        selectedCalendar = 3


        // Argument 0 marks the back-image action, and 1 below marks the convert action.
        findViewById<ImageView>(R.id.ibBack).setOnClickListener(DateConvertClickListener(this, 0))

        calendarGroup!!.setOnCheckedChangeListener(ConverterModeListener(this))

        convertButton!!.setOnClickListener(DateConvertClickListener(this, 1))

    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0
    }
}
