/*
 * Builds the contents of a Google Maps marker info window from an inflated layout, whose text view
 * shows the marker's title.
 */
package com.teldevio.bike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.teldevio.bike.R;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context mContext;

    public MarkerInfoWindowAdapter(Context mContext)
    {
        // Only the application context is kept, so the adapter holds no reference to a passed-in
        // Activity.
        this.mContext = mContext.getApplicationContext();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the default window frame and makes Maps call getInfoContents for
        // the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker)
    {
        LayoutInflater layoutInflater = (LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.map_marker_info_window, null);
        TextView tvTitle = v.findViewById(R.id.tv_lat);
        tvTitle.setText(marker.getTitle());
        return v;
    }
}
