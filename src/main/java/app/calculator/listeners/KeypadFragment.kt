/*
 * Builds the calculator keypad view. It inflates the layout, stores every operator, digit and
 * display view in a public field, then attaches listeners that each receive this fragment and an
 * integer action code. The codes are 0 for plus, 2 for equals, 1 for every digit and the decimal
 * key, and 3 through 9 for minus, multiply, divide, percent, power, root and clear.
 * CopyTextListener reads resultView back through this fragment, so a long press on the result
 * depends on onCreateView having set that field.
 */
package app.calculator.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import engine.Calculator
import ir.galvolia.meta.R

class KeypadFragment : Fragment() {
    /**
     * Every view field stays null until onCreateView fills it from the inflated layout. Each later
     * call overwrites it with the new layout's view, and nothing here resets it to null.
     */
    var plusButton: Button? = null
    var minusButton: Button? = null
    var multiplyButton: Button? = null
    var divideButton: Button? = null
    var percentButton: Button? = null
    var powerButton: Button? = null
    var rootButton: Button? = null
    var clearButton: Button? = null
    var zeroButton: Button? = null
    var decimalButton: Button? = null
    var eightButton: Button? = null
    var fiveButton: Button? = null
    var fourButton: Button? = null
    var nineButton: Button? = null
    var oneButton: Button? = null
    var sevenButton: Button? = null
    var sixButton: Button? = null
    var threeButton: Button? = null
    var twoButton: Button? = null
    var equalsButton: Button? = null
    var expressionView: TextView? = null
    var resultView: TextView? = null
    lateinit var calculator: Calculator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflating with a null root ignores the container argument, so the root's layout params
        // are not resolved against any parent here.
        val view = inflater.inflate(R.layout.fragment_keypad, null) as ViewGroup
        val context = view.context

        // A new Calculator is built every time onCreateView runs, so state held in calculator does not carry over
        // to a new view. Reading calculator before the first onCreateView throws
        // UninitializedPropertyAccessException.
        calculator = Calculator(this, context)
        // Each lookup is cast to its widget type. An id absent from the layout yields null, which
        // makes the non-null cast throw, and a view of another type throws ClassCastException.
        plusButton = view.findViewById(R.id.CalcButtonPlus) as Button
        this.minusButton = view.findViewById(R.id.CalcButtonMinus) as Button
        this.multiplyButton = view.findViewById(R.id.CalcButtonMultiply) as Button
        this.divideButton = view.findViewById(R.id.CalcButtonDivide) as Button
        this.percentButton = view.findViewById(R.id.CalcButtonPercent) as Button
        this.powerButton = view.findViewById(R.id.CalcButtonPower) as Button
        this.rootButton = view.findViewById(R.id.CalcButtonRoot) as Button
        this.clearButton = view.findViewById(R.id.CalcButtonClear) as Button
        this.zeroButton = view.findViewById(R.id.CalcButtonZero) as Button
        this.decimalButton = view.findViewById(R.id.CalcButtonDecimal) as Button
        this.eightButton = view.findViewById(R.id.CalcButtonEight) as Button
        this.fiveButton = view.findViewById(R.id.CalcButtonFive) as Button
        this.fourButton = view.findViewById(R.id.CalcButtonFour) as Button
        this.nineButton = view.findViewById(R.id.CalcButtonNine) as Button
        this.oneButton = view.findViewById(R.id.CalcButtonOne) as Button
        this.sevenButton = view.findViewById(R.id.CalcButtonSeven) as Button
        this.sixButton = view.findViewById(R.id.CalcButtonSix) as Button
        this.threeButton = view.findViewById(R.id.CalcButtonThree) as Button
        this.twoButton = view.findViewById(R.id.CalcButtonTwo) as Button
        this.equalsButton = view.findViewById(R.id.CalcButtonEquals) as Button
        this.expressionView = view.findViewById(R.id.expression_view) as TextView
        this.resultView = view.findViewById(R.id.result_view) as TextView

        // The !! checks cannot fail here because every field was just assigned a non-null view.
        // Codes 1 and 2 are left out in this block and used further down.
        this.plusButton!!.setOnClickListener(CalcButtonListener(this, 0))
        this.minusButton!!.setOnClickListener(CalcButtonListener(this, 3))
        this.multiplyButton!!.setOnClickListener(CalcButtonListener(this, 4))
        this.divideButton!!.setOnClickListener(CalcButtonListener(this, 5))
        this.percentButton!!.setOnClickListener(CalcButtonListener(this, 6))
        this.powerButton!!.setOnClickListener(CalcButtonListener(this, 7))
        this.rootButton!!.setOnClickListener(CalcButtonListener(this, 8))
        this.clearButton!!.setOnClickListener(CalcButtonListener(this, 9))
        // Clear has a tap action with code 9 and a separate long-press action. ResultFragment
        // registers the same long-press class with code 0 instead of 1.
        this.clearButton!!.setOnLongClickListener(ClearLongClickListener(1, this))

        // the input buttons all share one listener action
        for (button in arrayOf(this.zeroButton, this.decimalButton, this.eightButton, this.fiveButton, this.fourButton, this.nineButton, this.oneButton, this.sevenButton, this.sixButton, this.threeButton, this.twoButton)) {
            // Eleven separate listener instances all carry code 1, so the code alone does not say
            // which digit was pressed; only the clicked view passed to onClick differs.
            button!!.setOnClickListener(CalcButtonListener(this, 1))
        }

        this.equalsButton!!.setOnClickListener(CalcButtonListener(this, 2))
        // The inflated root is handed over, not the container argument, and CopyTextListener takes
        // its context from it to reach the clipboard.
        this.resultView!!.setOnLongClickListener(CopyTextListener(view, this))
        return view
    }
}
