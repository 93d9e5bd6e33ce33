/*
 * Stand-in for android-easylocation's com.akhgupta.easylocation.EasyLocationAppCompatActivity
 * (not served); only what the code calls. It works with the platform LocationManager (GPS and
 * network providers), not with Play services.
 */
package com.akhgupta.easylocation;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that can ask for the device location.
 * <p>
 * A request first makes sure a location permission is granted (asking for it, with the
 * permission dialog first when the system says to explain), then that GPS or network location is
 * on (offering the settings screen through the settings dialog), and then listens on the enabled
 * providers. A single fix ends with the first location; if none comes within the fallback time,
 * the newest last known location is taken instead. Updates go on, at the request's interval,
 * until another request is made or the activity is destroyed.
 * <p>
 * Results come back through the five abstract callbacks, on the main thread.
 */
public abstract class EasyLocationAppCompatActivity extends AppCompatActivity {

    // Both fit the 16 bits FragmentActivity allows for request codes.
    private static final int REQUEST_LOCATION_PERMISSION = 6301;
    private static final int REQUEST_LOCATION_SETTINGS = 6302;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private EasyLocationRequest easyLocationRequest;
    private boolean singleFix;
    private LocationListener locationListener;
    private Runnable fallBackRunnable;

    /**
     * The user granted a location permission after being asked.
     */
    public abstract void onLocationPermissionGranted();

    /**
     * The user refused the location permission; the request ends.
     */
    public abstract void onLocationPermissionDenied();

    /**
     * A location: a fresh fix, or the last known one after the fallback time.
     */
    public abstract void onLocationReceived(Location location);

    /**
     * Location was turned on from the settings screen; the request goes on.
     */
    public abstract void onLocationProviderEnabled();

    /**
     * Neither GPS nor network location is on; the request ends.
     */
    public abstract void onLocationProviderDisabled();

    /**
     * Asks for one location. A request still running is stopped first.
     */
    public void requestSingleLocationFix(EasyLocationRequest easyLocationRequest) {
        startRequest(easyLocationRequest, true);
    }

    /**
     * Asks for a location at every interval of the request's LocationRequest. A request still
     * running is stopped first.
     */
    public void requestLocationUpdates(EasyLocationRequest easyLocationRequest) {
        startRequest(easyLocationRequest, false);
    }

    private void startRequest(EasyLocationRequest easyLocationRequest, boolean singleFix) {
        stopLocationListening();
        this.easyLocationRequest = easyLocationRequest;
        this.singleFix = singleFix;
        if (isLocationPermissionGranted()) {
            checkProvidersAndListen();
        } else {
            askLocationPermission();
        }
    }

    private boolean isLocationPermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void askLocationPermission() {
        if (easyLocationRequest.permissionDialogTitle != null
                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && !isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle(easyLocationRequest.permissionDialogTitle)
                    .setMessage(easyLocationRequest.permissionDialogMessage)
                    .setCancelable(false)
                    .setPositiveButton(easyLocationRequest.permissionDialogPositiveButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestLocationPermission();
                        }
                    })
                    .setNegativeButton(easyLocationRequest.permissionDialogNegativeButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            easyLocationRequest = null;
                            onLocationPermissionDenied();
                        }
                    })
                    .show();
        } else {
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION && easyLocationRequest != null) {
            boolean granted = false;
            for (int result : grantResults) {
                granted |= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                onLocationPermissionGranted();
                checkProvidersAndListen();
            } else {
                easyLocationRequest = null;
                onLocationPermissionDenied();
            }
        }
    }

    private void checkProvidersAndListen() {
        if (!getEnabledProviders().isEmpty()) {
            listen();
        } else if (easyLocationRequest.settingsDialogTitle != null && !isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle(easyLocationRequest.settingsDialogTitle)
                    .setMessage(easyLocationRequest.settingsDialogMessage)
                    .setCancelable(false)
                    .setPositiveButton(easyLocationRequest.settingsDialogPositiveButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
                        }
                    })
                    .setNegativeButton(easyLocationRequest.settingsDialogNegativeButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            easyLocationRequest = null;
                            onLocationProviderDisabled();
                        }
                    })
                    .show();
        } else {
            easyLocationRequest = null;
            onLocationProviderDisabled();
        }
    }

    /**
     * Back from the location settings screen: its result code says nothing, so the providers are
     * checked again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION_SETTINGS && easyLocationRequest != null) {
            if (!getEnabledProviders().isEmpty()) {
                onLocationProviderEnabled();
                listen();
            } else {
                easyLocationRequest = null;
                onLocationProviderDisabled();
            }
        }
    }

    /**
     * GPS first for high accuracy, the network provider first otherwise.
     */
    private List<String> getEnabledProviders() {
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        final List<String> providers = new ArrayList<>();
        if (locationManager == null) {
            return providers;
        }
        final boolean gpsFirst = easyLocationRequest != null
                && easyLocationRequest.locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
        final String[] order = gpsFirst
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        for (String provider : order) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    providers.add(provider);
                }
            } catch (Exception ignored) {
                // A provider the device lacks counts as disabled.
            }
        }
        return providers;
    }

    /**
     * Listens on every enabled provider and arms the fallback to the last known location.
     */
    private void listen() {
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        final List<String> providers = getEnabledProviders();
        final LocationRequest locationRequest = easyLocationRequest.locationRequest;
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // A fix from a second provider may already be queued when a single fix is done.
                if (locationListener == this) {
                    deliver(location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            for (String provider : providers) {
                if (singleFix) {
                    locationManager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
                } else {
                    locationManager.requestLocationUpdates(provider, locationRequest.getInterval(),
                            locationRequest.getSmallestDisplacement(), locationListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // The permission was taken back in between.
            stopLocationListening();
            easyLocationRequest = null;
            onLocationPermissionDenied();
            return;
        }
        fallBackRunnable = new Runnable() {
            @Override
            public void run() {
                fallBackRunnable = null;
                final Location lastLocation = getLastKnownLocation(providers);
                // Without any last known location the fresh fix is still waited for.
                if (lastLocation != null) {
                    deliver(lastLocation);
                }
            }
        };
        handler.postDelayed(fallBackRunnable, Math.max(0, easyLocationRequest.fallBackToLastLocationTime));
    }

    private Location getLastKnownLocation(List<String> providers) {
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : providers) {
            try {
                final Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException ignored) {
                // No permission, no last location.
            }
        }
        return newest;
    }

    /**
     * A single fix ends the request; updates only stop waiting for the fallback.
     */
    private void deliver(Location location) {
        if (fallBackRunnable != null) {
            handler.removeCallbacks(fallBackRunnable);
            fallBackRunnable = null;
        }
        if (singleFix) {
            stopLocationListening();
            easyLocationRequest = null;
        }
        onLocationReceived(location);
    }

    private void stopLocationListening() {
        if (fallBackRunnable != null) {
            handler.removeCallbacks(fallBackRunnable);
            fallBackRunnable = null;
        }
        if (locationListener != null) {
            final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
            locationListener = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopLocationListening();
        easyLocationRequest = null;
        super.onDestroy();
    }
}
