/* Stand-in for Google Maps (a renderer backed by Play services, not to be had here): the members the app calls. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
