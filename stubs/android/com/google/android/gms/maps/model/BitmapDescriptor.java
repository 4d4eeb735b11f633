// Stand-in for Google Play services' BitmapDescriptor: the drawable resource a marker's icon comes from.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
