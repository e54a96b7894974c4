/*
 * Implements the Play services task OnSuccessListener for a Location result, with a constructor
 * that takes a platform LocationListener.
 */
package com.yandex.metrica.k;

import android.location.Location;
import android.location.LocationListener;

import com.google.android.gms.tasks.OnSuccessListener;

class LocationSuccessListener implements OnSuccessListener<Location> {
    LocationSuccessListener(LocationListener listener) {
    }

    @Override
    public void onSuccess(Location location) {
    }
}
