/*
 * Constructing a helper starts a location tracker that uses GPS, network and passive providers.
 * Updates are spaced 10*60*1000 = 600000 ms (ten minutes) and 100 meters apart. The first location
 * found is saved through LocationData, and the tracker then stops itself, so each instance stores
 * only one fix. stopListening lets the owner stop the tracker before any fix arrives.
 */
package ru.sybeto.android;

import android.app.Activity;
import android.location.Location;

import fr.quentinklein.slt.LocationTracker;
import fr.quentinklein.slt.TrackerSettings;

public class TrackerHelper {
    private LocationTracker tracker;

    public TrackerHelper(final Activity activity) {
        TrackerSettings settings =
                new TrackerSettings()
                        .setUseGPS(true)
                        .setUseNetwork(true)
                        .setUsePassive(true)
                        .setTimeBetweenUpdates(10 * 60 * 1000)
                        .setMetersBetweenUpdates(100);

        tracker = new LocationTracker(activity, settings) {
            @Override
            public void onLocationFound(Location location) {
                System.out.println("LocationTracker onTimeout " + location.getLatitude() + " " + location.getLongitude());

                LocationData.create(activity)
                        .setLat(location.getLatitude())
                        .setLon(location.getLongitude());

                // Stopping after the first fix means later movement is not recorded unless a new
                // helper is created.
                TrackerHelper.this.tracker.stopListening();
            }

            @Override
            public void onTimeout() {
                System.out.println("LocationTracker onTimeout");
            }
        };

        tracker.startListening();
    }

    public void stopListening() {
        if (tracker != null) {
            tracker.stopListening();
        }
    }
}
