package listeners;

import android.content.Intent;
import android.view.View;

import ir.galvolia.meta.activity.dini.ListDoaeActivity;
import ir.galvolia.meta.activity.dini.MafatihActivity;

/**
 * The Mafatih menu's controls: index 0 is the back image, 1 to 6 the list buttons, each opening
 * ListDoaeActivity for its category ("num", whose titles ListDoaeActivity sets).
 */
public final class MafatihClickListener implements View.OnClickListener {
    /** The category of each button index: doae 2, ziarat 4, amal 3, melhaghat 5, soora 1, baghimand 6. */
    private static final int[] CATEGORIES = {0, 2, 4, 3, 5, 1, 6};

    public final MafatihActivity activity;
    public final int index;

    public MafatihClickListener(MafatihActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, ListDoaeActivity.class);
        intent.putExtra("num", CATEGORIES[index]);
        activity.startActivity(intent);
    }
}
