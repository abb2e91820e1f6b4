package app.calculator.listeners;

import ir.galvolia.meta.R;

import android.widget.RadioGroup;

import ir.galvolia.meta.activity.tools.ConverterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ConverterModeListener implements RadioGroup.OnCheckedChangeListener {

    public final ConverterActivity activity;

    public ConverterModeListener(ConverterActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the checked id from calendarGroup, not from checkedId. An id outside the three options
     * leaves selectedCalendar unchanged. Values 1 to 3 are later looked up in ConversionModeMap
     * through CalendarKindUtils.ordinalOf.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ConverterActivity converterActivity = this.activity;
        RadioGroup radioGroup = converterActivity.calendarGroup;
        Intrinsics.checkNotNull(radioGroup);
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.DateConverterOthers) {
            converterActivity.selectedCalendar = 3;
            return;
        }
        if (checkedRadioButtonId == R.id.DateConverterHijri) {
            converterActivity.selectedCalendar = 2;
            return;
        }
        if (checkedRadioButtonId == R.id.DateConverterGregorian) {
            converterActivity.selectedCalendar = 1;
        }
    }
}
