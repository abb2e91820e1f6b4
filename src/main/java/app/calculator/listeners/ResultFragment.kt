/*
 * Builds the letter keypad view. It inflates the layout, looks up forty-seven TextViews, then
 * gives each key a click listener holding this fragment and an integer code. Thirty keypadKey
 * fields go to KeypadClickListener with codes 0 to 29. The letter keys go to PersianKeypadListener
 * with codes 0 to 15, where code 1 belongs to clearKey rather than to a persianKey field. For
 * every keypadKey and persianKey field, the number in its name equals its listener code, so a
 * key's code can be read from its field name. clearKey is the only key that also answers a long
 * press.
 */
package app.calculator.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ir.galvolia.meta.R

/**
 * Holds the result keypad. Each key is a TextView looked up in onCreateView and bound to a listener that gets
 * this fragment and a key code. The fields stay null until onCreateView runs.
 */
class ResultFragment : Fragment() {
    /**
     * The keypadKey fields map to layout ids abjad_key0 through abjad_key29, one each, with the
     * same number as the field. The persianKey fields map to letter_key ids, with one exception
     * noted below.
     */
    var keypadKey10: TextView? = null
    var keypadKey2: TextView? = null
    var persianKey3: TextView? = null
    /**
     * Looked up from letter_key1 and given letter code 1, this field fills the slot that no
     * persianKey1 field takes.
     */
    var clearKey: TextView? = null
    var keypadKey14: TextView? = null
    var keypadKey26: TextView? = null
    var persianKey4: TextView? = null
    var persianKey5: TextView? = null
    var persianKey6: TextView? = null
    var persianKey7: TextView? = null
    var persianKey8: TextView? = null
    var persianKey9: TextView? = null
    var keypadKey21: TextView? = null
    var persianKey2: TextView? = null
    /**
     * Found by the pause id rather than a letter_key id, yet given code 10 like its name suggests.
     */
    var persianKey10: TextView? = null
    var persianKey11: TextView? = null
    var keypadKey15: TextView? = null
    var keypadKey16: TextView? = null
    var persianKey0: TextView? = null
    var persianKey12: TextView? = null
    var persianKey13: TextView? = null
    var persianKey14: TextView? = null
    var persianKey15: TextView? = null
    var keypadKey0: TextView? = null
    var keypadKey1: TextView? = null
    var keypadKey3: TextView? = null
    var keypadKey4: TextView? = null
    var keypadKey5: TextView? = null
    var keypadKey6: TextView? = null
    var keypadKey7: TextView? = null
    var keypadKey8: TextView? = null
    var keypadKey9: TextView? = null
    var keypadKey11: TextView? = null
    var keypadKey12: TextView? = null
    var keypadKey13: TextView? = null
    var keypadKey17: TextView? = null
    var keypadKey18: TextView? = null
    var keypadKey19: TextView? = null
    var keypadKey20: TextView? = null
    var keypadKey22: TextView? = null
    var keypadKey23: TextView? = null
    var keypadKey24: TextView? = null
    var keypadKey25: TextView? = null
    var keypadKey27: TextView? = null
    var keypadKey28: TextView? = null
    var keypadKey29: TextView? = null
    @JvmField
    var entryLabel: TextView? = null
    @JvmField
    var hasResult = false

    /**
     * All lookups run before any listener is bound, so every !! below sees an assigned field.
     * Calling this again replaces every field with the new layout's views and builds new listener
     * instances.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The container argument is never used. With a null root, the XML root's layout parameters
        // are not resolved against a parent here.
        val layout = inflater.inflate(R.layout.fragment_abjad, null) as ViewGroup
        // Each result is cast to TextView, so any TextView subclass such as a Button passes. An id
        // missing from the layout gives null, and the non-null cast then throws.
        this.keypadKey10 = layout.findViewById(R.id.abjad_key10) as TextView
        this.keypadKey2 = layout.findViewById(R.id.abjad_key2) as TextView
        this.keypadKey14 = layout.findViewById(R.id.abjad_key14) as TextView
        this.keypadKey26 = layout.findViewById(R.id.abjad_key26) as TextView
        this.persianKey4 = layout.findViewById(R.id.letter_key4) as TextView
        this.persianKey5 = layout.findViewById(R.id.letter_key5) as TextView
        this.persianKey6 = layout.findViewById(R.id.letter_key6) as TextView
        this.persianKey7 = layout.findViewById(R.id.letter_key7) as TextView
        this.persianKey8 = layout.findViewById(R.id.letter_key8) as TextView
        this.persianKey9 = layout.findViewById(R.id.letter_key9) as TextView
        this.keypadKey21 = layout.findViewById(R.id.abjad_key21) as TextView
        this.persianKey2 = layout.findViewById(R.id.letter_key2) as TextView
        this.persianKey10 = layout.findViewById(R.id.pause) as TextView
        this.persianKey11 = layout.findViewById(R.id.letter_key11) as TextView
        this.keypadKey15 = layout.findViewById(R.id.abjad_key15) as TextView
        this.keypadKey16 = layout.findViewById(R.id.abjad_key16) as TextView
        this.persianKey0 = layout.findViewById(R.id.letter_key0) as TextView
        this.persianKey12 = layout.findViewById(R.id.letter_key12) as TextView
        this.persianKey13 = layout.findViewById(R.id.letter_key13) as TextView
        this.persianKey14 = layout.findViewById(R.id.letter_key14) as TextView
        this.persianKey15 = layout.findViewById(R.id.letter_key15) as TextView
        this.keypadKey0 = layout.findViewById(R.id.abjad_key0) as TextView
        this.keypadKey1 = layout.findViewById(R.id.abjad_key1) as TextView
        this.keypadKey3 = layout.findViewById(R.id.abjad_key3) as TextView
        this.keypadKey4 = layout.findViewById(R.id.abjad_key4) as TextView
        this.keypadKey5 = layout.findViewById(R.id.abjad_key5) as TextView
        this.keypadKey6 = layout.findViewById(R.id.abjad_key6) as TextView
        this.keypadKey7 = layout.findViewById(R.id.abjad_key7) as TextView
        this.keypadKey8 = layout.findViewById(R.id.abjad_key8) as TextView
        this.keypadKey9 = layout.findViewById(R.id.abjad_key9) as TextView
        this.keypadKey11 = layout.findViewById(R.id.abjad_key11) as TextView
        this.keypadKey12 = layout.findViewById(R.id.abjad_key12) as TextView
        this.keypadKey13 = layout.findViewById(R.id.abjad_key13) as TextView
        this.keypadKey17 = layout.findViewById(R.id.abjad_key17) as TextView
        this.keypadKey18 = layout.findViewById(R.id.abjad_key18) as TextView
        this.keypadKey19 = layout.findViewById(R.id.abjad_key19) as TextView
        this.keypadKey20 = layout.findViewById(R.id.abjad_key20) as TextView
        this.keypadKey22 = layout.findViewById(R.id.abjad_key22) as TextView
        this.keypadKey23 = layout.findViewById(R.id.abjad_key23) as TextView
        this.keypadKey24 = layout.findViewById(R.id.abjad_key24) as TextView
        this.keypadKey25 = layout.findViewById(R.id.abjad_key25) as TextView
        this.keypadKey27 = layout.findViewById(R.id.abjad_key27) as TextView
        this.keypadKey28 = layout.findViewById(R.id.abjad_key28) as TextView
        this.keypadKey29 = layout.findViewById(R.id.abjad_key29) as TextView
        // clearKey and persianKey3 are looked up after the others but still before any binding,
        // which is the only ordering these lookups need.
        this.clearKey = layout.findViewById(R.id.letter_key1) as TextView
        this.persianKey3 = layout.findViewById(R.id.letter_key3) as TextView
        // entryLabel gets no listener of its own: the keys type into it.
        this.entryLabel = layout.findViewById(R.id.entry_label) as TextView
        // Each listener gets this fragment and a fixed code. For example, a tap on the view from
        // abjad_key10 reaches a KeypadClickListener built with code 10. Keys are bound in the same
        // mixed order they were looked up; that order has no effect on the result.
        this.keypadKey10!!.setOnClickListener(KeypadClickListener(this, 10))
        this.keypadKey2!!.setOnClickListener(KeypadClickListener(this, 2))
        this.keypadKey14!!.setOnClickListener(KeypadClickListener(this, 14))
        this.keypadKey26!!.setOnClickListener(KeypadClickListener(this, 26))
        // PersianKeypadListener codes in this block and below cover 0 and 2 through 15, and code 1
        // is attached to clearKey near the end.
        this.persianKey4!!.setOnClickListener(PersianKeypadListener(this, 4))
        this.persianKey5!!.setOnClickListener(PersianKeypadListener(this, 5))
        this.persianKey6!!.setOnClickListener(PersianKeypadListener(this, 6))
        this.persianKey7!!.setOnClickListener(PersianKeypadListener(this, 7))
        this.persianKey8!!.setOnClickListener(PersianKeypadListener(this, 8))
        this.persianKey9!!.setOnClickListener(PersianKeypadListener(this, 9))
        this.keypadKey21!!.setOnClickListener(KeypadClickListener(this, 21))
        this.persianKey2!!.setOnClickListener(PersianKeypadListener(this, 2))
        this.persianKey10!!.setOnClickListener(PersianKeypadListener(this, 10))
        this.persianKey11!!.setOnClickListener(PersianKeypadListener(this, 11))
        this.persianKey12!!.setOnClickListener(PersianKeypadListener(this, 12))
        this.persianKey13!!.setOnClickListener(PersianKeypadListener(this, 13))
        this.persianKey14!!.setOnClickListener(PersianKeypadListener(this, 14))
        this.persianKey15!!.setOnClickListener(PersianKeypadListener(this, 15))
        this.keypadKey0!!.setOnClickListener(KeypadClickListener(this, 0))
        this.keypadKey1!!.setOnClickListener(KeypadClickListener(this, 1))
        this.keypadKey3!!.setOnClickListener(KeypadClickListener(this, 3))
        this.keypadKey4!!.setOnClickListener(KeypadClickListener(this, 4))
        this.keypadKey5!!.setOnClickListener(KeypadClickListener(this, 5))
        this.keypadKey6!!.setOnClickListener(KeypadClickListener(this, 6))
        this.keypadKey7!!.setOnClickListener(KeypadClickListener(this, 7))
        this.keypadKey8!!.setOnClickListener(KeypadClickListener(this, 8))
        this.keypadKey9!!.setOnClickListener(KeypadClickListener(this, 9))
        this.keypadKey11!!.setOnClickListener(KeypadClickListener(this, 11))
        this.keypadKey12!!.setOnClickListener(KeypadClickListener(this, 12))
        this.keypadKey13!!.setOnClickListener(KeypadClickListener(this, 13))
        this.keypadKey15!!.setOnClickListener(KeypadClickListener(this, 15))
        this.keypadKey16!!.setOnClickListener(KeypadClickListener(this, 16))
        this.keypadKey17!!.setOnClickListener(KeypadClickListener(this, 17))
        this.keypadKey18!!.setOnClickListener(KeypadClickListener(this, 18))
        this.keypadKey19!!.setOnClickListener(KeypadClickListener(this, 19))
        this.keypadKey20!!.setOnClickListener(KeypadClickListener(this, 20))
        this.keypadKey22!!.setOnClickListener(KeypadClickListener(this, 22))
        this.keypadKey23!!.setOnClickListener(KeypadClickListener(this, 23))
        this.keypadKey24!!.setOnClickListener(KeypadClickListener(this, 24))
        this.keypadKey25!!.setOnClickListener(KeypadClickListener(this, 25))
        this.keypadKey27!!.setOnClickListener(KeypadClickListener(this, 27))
        this.keypadKey28!!.setOnClickListener(KeypadClickListener(this, 28))
        this.keypadKey29!!.setOnClickListener(KeypadClickListener(this, 29))
        this.persianKey0!!.setOnClickListener(PersianKeypadListener(this, 0))
        // The clear key carries two listeners: a tap goes to PersianKeypadListener with code 1,
        // and a long press goes to ClearLongClickListener with code 0. The calculator keypad
        // registers the same long-press class with code 1, so the code is the only argument that
        // differs between the two registrations.
        this.clearKey!!.setOnClickListener(PersianKeypadListener(this, 1))
        this.clearKey!!.setOnLongClickListener(ClearLongClickListener(0, this))
        this.persianKey3!!.setOnClickListener(PersianKeypadListener(this, 3))
        // Nothing here clears the fields, so they keep referencing this layout's children until
        // onCreateView runs again.
        return layout
    }
}
