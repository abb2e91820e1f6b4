package app.calculator.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import engine.Calculator

/**
 * Holds the calculator keypad plus its expression and result displays.
 */
class KeypadFragment : Fragment() {
    var action0Button: Button? = null
    var action3Button: Button? = null
    var action4Button: Button? = null
    var action5Button: Button? = null
    var action6Button: Button? = null
    var action7Button: Button? = null
    var action8Button: Button? = null
    var clearButton: Button? = null
    var inputButton0: Button? = null
    var inputButton1: Button? = null
    var inputButton2: Button? = null
    var inputButton3: Button? = null
    var inputButton4: Button? = null
    var inputButton5: Button? = null
    var inputButton6: Button? = null
    var inputButton7: Button? = null
    var inputButton8: Button? = null
    var inputButton9: Button? = null
    var inputButton10: Button? = null
    var action2Button: Button? = null
    var expressionView: TextView? = null
    var resultView: TextView? = null
    @get:JvmName("getCalculator")
    lateinit var calc: Calculator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(2131558501, null) as ViewGroup
        val v = view.context

        // A new Calculator is built every time onCreateView runs, so state held in calc does not carry over
        // to a new view. Reading calc before the first onCreateView throws
        // UninitializedPropertyAccessException.
        calc = Calculator(this, v)
        action0Button = view.findViewById(2131361946) as Button
        this.action3Button = view.findViewById(2131361940) as Button
        this.action4Button = view.findViewById(2131361942) as Button
        this.action5Button = view.findViewById(2131361935) as Button
        this.action6Button = view.findViewById(2131361945) as Button
        this.action7Button = view.findViewById(2131361947) as Button
        this.action8Button = view.findViewById(2131361950) as Button
        this.clearButton = view.findViewById(2131361932) as Button
        this.inputButton0 = view.findViewById(2131361934) as Button
        this.inputButton1 = view.findViewById(2131361916) as Button
        this.inputButton2 = view.findViewById(2131361917) as Button
        this.inputButton3 = view.findViewById(2131361918) as Button
        this.inputButton4 = view.findViewById(2131361919) as Button
        this.inputButton5 = view.findViewById(2131361920) as Button
        this.inputButton6 = view.findViewById(2131361921) as Button
        this.inputButton7 = view.findViewById(2131361922) as Button
        this.inputButton8 = view.findViewById(2131361923) as Button
        this.inputButton9 = view.findViewById(2131361924) as Button
        this.inputButton10 = view.findViewById(2131361925) as Button
        this.action2Button = view.findViewById(2131361937) as Button
        this.expressionView = view.findViewById(2131362166) as TextView
        this.resultView = view.findViewById(2131362536) as TextView

        // CalcButtonListener codes are 0 and 2 to 8 for the action buttons, 1 for every input and
        // 9 for clear.
        this.action0Button!!.setOnClickListener(CalcButtonListener(this, 0))
        this.action3Button!!.setOnClickListener(CalcButtonListener(this, 3))
        this.action4Button!!.setOnClickListener(CalcButtonListener(this, 4))
        this.action5Button!!.setOnClickListener(CalcButtonListener(this, 5))
        this.action6Button!!.setOnClickListener(CalcButtonListener(this, 6))
        this.action7Button!!.setOnClickListener(CalcButtonListener(this, 7))
        this.action8Button!!.setOnClickListener(CalcButtonListener(this, 8))
        this.clearButton!!.setOnClickListener(CalcButtonListener(this, 9))
        // Long press shares ClearLongClickListener with ResultFragment, passing 1 where that
        // fragment passes 0.
        this.clearButton!!.setOnLongClickListener(ClearLongClickListener(1, this))

        // the input buttons all share one listener action
        for (button in arrayOf(this.inputButton0, this.inputButton1, this.inputButton2, this.inputButton3, this.inputButton4, this.inputButton5, this.inputButton6, this.inputButton7, this.inputButton8, this.inputButton9, this.inputButton10)) {
            // With all eleven inputs on code 1, the code alone cannot tell them apart.
            button!!.setOnClickListener(CalcButtonListener(this, 1))
        }

        this.action2Button!!.setOnClickListener(CalcButtonListener(this, 2))
        // The root view is passed so the listener can reach a Context for the clipboard.
        this.resultView!!.setOnLongClickListener(CopyTextListener(view, this))
        return view
    }
}
