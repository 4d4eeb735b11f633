// Stand-in for Google Play services' BitmapDescriptorFactory: builds a BitmapDescriptor from a drawable resource id.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
