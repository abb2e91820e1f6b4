/*
 * Converts a typed date between the Gregorian, Hijri and Persian calendars and writes all three
 * forms to the activity's result text. Action 0 only closes the activity. Any other action checks
 * the year, month and day fields with DateValidator.parse, then uses selectedCalendar to decide
 * which calendar the input is in. The date is built in that calendar and the other two are derived
 * from it, and a failure is shown in both the result text and a dialog.
 */
package app.calculator.listeners;

import common.DialogUtil;
import errors.CalendarException;
import util.DateValidator;
import app.calendar.GregorianDate;
import app.calendar.HijriDate;
import app.calendar.PersianDate;
import util.CalendarKindUtils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.galvolia.meta.activity.tools.ConverterActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NotImplementedError;
import kotlin.NoWhenBranchMatchedException;

public final class DateConvertClickListener implements View.OnClickListener {

    public final int action;
    public final ConverterActivity activity;

    public DateConvertClickListener(ConverterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ConverterActivity converterActivity = this.activity;
        switch (this.action) {
            case 0: {
                converterActivity.finish();
                return;
            }
            default: {
                EditText yearInput = converterActivity.yearInput;
                Intrinsics.checkNotNull(yearInput);
                // All three fields must pass DateValidator.parse. A null for any of them skips the
                // conversion and falls through to the dialog at the end.
                if (DateValidator.parse(yearInput.getText().toString()) != null) {
                    EditText monthInput = converterActivity.monthInput;
                    Intrinsics.checkNotNull(monthInput);
                    if (DateValidator.parse(monthInput.getText().toString()) != null) {
                        EditText dayInput = converterActivity.dayInput;
                        Intrinsics.checkNotNull(dayInput);
                        if (DateValidator.parse(dayInput.getText().toString()) != null) {
                            EditText yearText = converterActivity.yearInput;
                            Intrinsics.checkNotNull(yearText);
                            // The fields are read again and parsed only after all three checks
                            // pass.
                            int year = Integer.parseInt(yearText.getText().toString());
                            EditText monthText = converterActivity.monthInput;
                            Intrinsics.checkNotNull(monthText);
                            int month = Integer.parseInt(monthText.getText().toString());
                            EditText dayText = converterActivity.dayInput;
                            Intrinsics.checkNotNull(dayText);
                            int day = Integer.parseInt(dayText.getText().toString());
                            StringBuilder sb = new StringBuilder();
                            try {
                                int unit = converterActivity.selectedCalendar;
                                int mode;
                                // A selectedCalendar of 0 maps to -1 without a lookup. Other
                                // values go through CalendarKindUtils.ordinalOf into
                                // ConversionModeMap, whose first three slots hold 1 to 3.
                                if (unit == 0) {
                                    mode = -1;
                                } else {
                                    mode = ConversionModeMap.switchMap[CalendarKindUtils.ordinalOf(unit)];
                                }
                                // Mode -1 throws NotImplementedError, and a mode outside 1 to 3
                                // throws NoWhenBranchMatchedException further down.
                                if (mode == -1) {
                                    throw new NotImplementedError("An operation is not implemented.");
                                }
                                PersianDate persianDate;
                                GregorianDate gregorianDate;
                                HijriDate hijriDate;
                                // Mode 1 takes the input as Gregorian, mode 2 as Hijri and mode 3
                                // as Persian. Each branch builds that date first and derives the
                                // other two, so all three variables are set.
                                if (mode != 1) {
                                    if (mode != 2) {
                                        if (mode != 3) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        // Persian input reaches Hijri only through the Gregorian
                                        // date from toDateTime().
                                        persianDate = new PersianDate(year, month, day);
                                        gregorianDate = persianDate.toDateTime();
                                        hijriDate = new HijriDate(gregorianDate);
                                    } else {
                                        hijriDate = new HijriDate(year, month, day);
                                        // The Hijri date already carries its Gregorian equivalent,
                                        // so the Persian date is built from that field.
                                        gregorianDate = hijriDate.gregorianDate;
                                        persianDate = new PersianDate(gregorianDate);
                                    }
                                } else {
                                    gregorianDate = new GregorianDate(year, month, day);
                                    hijriDate = new HijriDate(gregorianDate);
                                    persianDate = new PersianDate(gregorianDate);
                                }
                                // The output order is fixed: the Gregorian long form, the Persian
                                // date formatted with "w", then the Arabic Hijri form, separated
                                // by blank lines.
                                StringBuilder result = sb.append(gregorianDate.toLongString()).append("\n\n")
                                        .append(persianDate.format("w")).append("\n\n").append(hijriDate.formatArabic());
                                TextView resultText = converterActivity.resultText;
                                Intrinsics.checkNotNull(resultText);
                                resultText.setText(result.toString());
                                return;
                            } catch (RuntimeException e) {
                                TextView resultText = converterActivity.resultText;
                                Intrinsics.checkNotNull(resultText);
                                resultText.setText("تاریخ وارد شده صحیح نمی باشد.!");
                                DialogUtil.showMessage(1, converterActivity, "لطفا تاریخ صحیح را وارد کنید");
                                return;
                            } catch (CalendarException e) {
                                e.printStackTrace();
                                TextView resultText = converterActivity.resultText;
                                Intrinsics.checkNotNull(resultText);
                                resultText.setText("تاریخ وارد شده صحیح نمی باشد.!");
                                DialogUtil.showMessage(1, converterActivity, "لطفا تاریخ صحیح را وارد کنید");
                                return;
                            }
                        }
                    }
                }
                // This line is reached only when a field fails DateValidator.parse, and its dialog
                // text differs from the one used for a failed conversion.
                DialogUtil.showMessage(1, converterActivity, "لطفا مقدار صحیح را وارد کنید");
                return;
            }
        }
    }
}
