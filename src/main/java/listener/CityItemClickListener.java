package listener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import compat.PermissionHelper;

import errors.CalendarException;

import ir.galvolia.meta.activity.dini.QuranActivity;
import ir.galvolia.meta.activity.settings.ListCityActivity;
import ir.galvolia.meta.entities.Coordinate;
import ir.galvolia.meta.services.SalaatAlarmReceiver;
import ir.galvolia.meta.entities.Sura;
import ir.galvolia.meta.view.ShowContent;

import java.util.ArrayList;

import state.AppState;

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
            case 2: {
                // The row as shown, so a filtered list picks the city the user sees. The table's
                // first entry is the current location: it asks for location access, and the
                // screen's permission result starts the GPS fix.
                ListCityActivity cities = (ListCityActivity) owner;
                Coordinate city = (Coordinate) parent.getItemAtPosition(position);
                if (city.getNameLocal().equals(((Coordinate) items.get(0)).getNameLocal())) {
                    PermissionHelper.requestPermissions(cities, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                    return;
                }
                cities.appSettings.saveCity(city.getNameLocal(), city.getLatitude(), city.getLongitude());
                try {
                    // The refresh also recomputes the planetary hours for the new city.
                    AppState.refresh(cities);
                } catch (CalendarException e) {
                    throw new RuntimeException(e);
                }
                if (cities.appSettings.isAlarmEnabled()) {
                    SalaatAlarmReceiver.scheduleNextAlarm(cities);
                }
                cities.finish();
                return;
            }
            default:
                return;
        }
    }
}
