// Stand-in for Google Play services' StreetViewPanorama: no imagery; keeps the position it was sent to so it can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class StreetViewPanorama {
    private LatLng position;

    StreetViewPanorama() {
    }

    public void setPosition(LatLng position, int radius) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
