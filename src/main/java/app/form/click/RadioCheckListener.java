package app.form.click;

import android.view.View;
import android.widget.RadioGroup;

import ir.galvolia.meta.activity.faltale.FormActivity;

/**
 * FormActivity's two radio groups; each has two buttons, the first checked at the start. 0: the
 * sex group (forms 1 and 10), first = male. 1: the second group, relabelled per form: form 5 lost
 * thing or person (a person also asks for the lost one's mother, layoutB), form 10 single or
 * married (married also asks for the spouse and the spouse's mother, layoutC and layoutD), form 11
 * the child's sex, first = boy.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final FormActivity activity;
    public final int which;

    public RadioCheckListener(FormActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean first = group.indexOfChild(group.findViewById(checkedId)) == 0;
        if (which == 0) {
            activity.male = first;
            return;
        }
        switch (activity.formType) {
            case 5:
                activity.lostPerson = !first;
                activity.layoutB.setVisibility(activity.lostPerson ? View.VISIBLE : View.GONE);
                break;
            case 10:
                activity.married = !first;
                activity.layoutC.setVisibility(activity.married ? View.VISIBLE : View.GONE);
                activity.layoutD.setVisibility(activity.married ? View.VISIBLE : View.GONE);
                break;
            case 11:
                activity.male = first;
                break;
        }
    }
}
