package app.form.click;

import android.widget.CompoundButton;

import ir.galvolia.meta.activity.faltale.FormActivity;

/**
 * The two check boxes of the baby-name form (form 11): the kinds of name wanted (0 Persian names,
 * 1 religious names). The checked boxes' labels, joined by "،", are what the form sends as
 * {@code nameKinds}; none checked sends "".
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FormActivity activity;
    public final int which;

    public CheckChangeListener(FormActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        StringBuilder kinds = new StringBuilder();
        for (CompoundButton box : new CompoundButton[]{activity.checkBoxFirst, activity.checkBoxSecond}) {
            if (box.isChecked()) {
                if (kinds.length() > 0) kinds.append("،");
                kinds.append(box.getText());
            }
        }
        activity.nameKinds = kinds.toString();
    }
}
