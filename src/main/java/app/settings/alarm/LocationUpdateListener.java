/*
 * Receives a location fix for the city screen, turns it into a city name with Geocoder, and saves
 * the name with the coordinates. It then refreshes AppState, stops further updates to this
 * listener and closes the progress dialog. Next it reschedules the alarm when alarms are enabled,
 * recomputes ZodiacHours for the current time and closes the screen. Only onLocationChanged does
 * any work; the provider and status callbacks are empty.
 */
package app.settings.alarm;

import state.AppState;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import errors.CalendarException;

import astro.sky.ZodiacHours;

import ir.galvolia.meta.activity.settings.ListCityActivity;
import ir.galvolia.meta.application.MainApplication;
import ir.galvolia.meta.services.SalaatAlarmReceiver;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import api.ApiClient;

public final class LocationUpdateListener implements LocationListener {

    public final ListCityActivity activity;

    public LocationUpdateListener(ListCityActivity listCityActivity) {
        this.activity = listCityActivity;
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        // The geocoder is asked for results under the Persian language tag, so the locality name
        // comes back in that language where the geocoder has it.
        Locale locale = Locale.forLanguageTag("FA");
        ListCityActivity activity = this.activity;
        Geocoder geocoder = new Geocoder(activity, locale);
        // The name stays "---" when the lookup throws IOException or returns no addresses; the
        // coordinates are still saved in both cases.
        String cityName = "---";
        try {
            // Only one result is requested, and its locality becomes the city name.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                cityName = addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.appSettings.saveCity(cityName, location.getLatitude(), location.getLongitude());
        try {
            AppState.refresh(MainApplication.context);
        } catch (CalendarException e) {
            throw new RuntimeException(e);
        }
        LocationManager locationManager = activity.locationManager;
        if (locationManager != null) {
            // removeUpdates detaches this listener from LocationManager, so later fixes do not
            // repeat the save, the alarm scheduling and the finish.
            locationManager.removeUpdates(this);
        }
        activity.progressDialog.dismiss();
        // The alarm is rescheduled only when enabled, and only after the new coordinates are saved
        // and AppState is refreshed.
        if (activity.appSettings.isAlarmEnabled()) {
            SalaatAlarmReceiver.scheduleNextAlarm(activity);
        }
        ZodiacHours.updateHours(ApiClient.now(), activity);
        activity.finish();
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
