/*
 * Finds the device's location from the network or GPS provider and keeps the latest fix in public
 * fields. The constructor stores the given context and immediately calls requestLocation. That
 * method checks which providers are enabled, registers this object for updates at most every 6000
 * ms or 10 m, and seeds location from the last known fix, trying the network provider first and
 * GPS only while location is still null. onLocationChanged then replaces location, and the two
 * getters copy its coordinates, falling back to their stored values when it is null. stopUsingGPS
 * ends the updates.
 */
package com.example.muslimguide.services;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class GPSService extends Service implements LocationListener {


    // flag for GPS Status
    public boolean isGPSEnabled = false;

    // flag for network status
    public boolean isNetworkEnabled = false;

    // flag for any location provider being enabled
    public boolean isAnyProviderEnabled = false;

    public Location location; // location
    public double latitude; // latitude
    public double longitude; // longitude


    /**
     * Expected to be an Activity, because requestLocation casts it to one; a failed cast is caught
     * there, leaving location unchanged.
     */
    public final Context context;

    // Declaring a Location Manager
    public LocationManager locationManager;

    /**
     * The location request starts as soon as the object is built, so the fields may already hold a
     * fix when the constructor returns.
     */
    public GPSService(Context context) {
        this.context = context;

        requestLocation();

    }

    /**
     * Returns the stored location, which is null if no provider is enabled, no last known fix
     * exists, or an exception was thrown before one was stored; exceptions are printed and
     * swallowed.
     */
    public Location requestLocation() {

        try{
            locationManager = (LocationManager) context
                    .getSystemService(LOCATION_SERVICE);

            // getting GPS status
            isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if(isGPSEnabled || isNetworkEnabled){
                this.isAnyProviderEnabled = true;
                if (isNetworkEnabled) {
                    int permission = ContextCompat.checkSelfPermission((Activity)context, Manifest.permission.ACCESS_FINE_LOCATION);
                    if(permission != PackageManager.PERMISSION_GRANTED) {
                        ContextCompat.checkSelfPermission((Activity)context,Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                    // Updates reach onLocationChanged no more often than every 6000 ms and only
                    // after a move of at least 10 m.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            6000,
                            10, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }


                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    // GPS is consulted only while no fix is held, so when a network fix is found
                    // the GPS provider is not registered.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                6000,
                                10, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    /**
     * Stops the location updates that requestLocation asked for.
     */
    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    public boolean isAnyProviderEnabled(){
        return this.isAnyProviderEnabled;
    }

    @Override
    public void onLocationChanged(Location loc) {
        // Only location is replaced here; the getter calls then copy its coordinates into latitude
        // and longitude.
        location = loc;
        getLatitude();
        getLongitude();
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns 0.0 until some fix has been seen, since nothing else sets the field.
     */
    public double getLatitude(){
        if(location != null) {
            latitude = location.getLatitude();
            Log.d("latitude", "" + latitude);
        }
        return latitude;
    }
    public double getLongitude(){
        if(location != null)
            longitude = location.getLongitude();
        return longitude;
    }

}
