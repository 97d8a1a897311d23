/* Stand-in for Google Maps (a renderer backed by Play services, not to be had here): the members the app calls. */
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Each marker is a line of text in the map's area; a tap on it shows the marker's info window. */
public class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final ViewGroup area;
    private final List<Marker> markers = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private View infoWindow;
    private CameraUpdate camera;

    GoogleMap(ViewGroup area) {
        this.area = area;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /**
     * The update is only stored and nothing reads it, so the view never moves, whereas the real
     * map moves its camera.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /**
     * The position is not used for display: each marker becomes a tappable text row, while the
     * real map draws a pin at that location.
     */
    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(this, options.getPosition(), options.getTitle());
        markers.add(marker);
        TextView pin = new TextView(area.getContext());
        pin.setText("\u25BC " + marker.getTitle());
        pin.setPadding(16, 16, 16, 16);
        pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marker.showInfoWindow();
            }
        });
        area.addView(pin);
        return marker;
    }

    /** Called by Marker.showInfoWindow: the adapter's window, else its contents, else the title. */
    public void showInfoWindow(final Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            TextView title = new TextView(area.getContext());
            title.setText(marker.getTitle());
            window = title;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        if (infoWindow != null) {
            area.removeView(infoWindow);
        }
        infoWindow = window;
        area.addView(window);
    }
}
