package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ir.galvolia.meta.activity.dini.QuranActivity;
import ir.galvolia.meta.entities.Sura;
import ir.galvolia.meta.view.ShowContent;

import java.util.ArrayList;

/**
 * Row click of two lists, told apart by action: 1 the sura list of QuranActivity (items are
 * Sura), 2 the city list of ListCityActivity.
 */
public final class CityItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final Activity owner;
    public final ArrayList items;

    public CityItemClickListener(int action, Activity owner, ArrayList items) {
        this.action = action;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (action) {
            case 1:
                // The reader reads the chosen sura from QuranActivity's statics.
                Sura sura = (Sura) items.get(position);
                QuranActivity.suraNumber = sura.getNum();
                QuranActivity.suraName = sura.getName();
                Intent intent = new Intent(owner, ShowContent.class);
                intent.putExtra("part", 1);
                owner.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
