/* Stand-in for Google Maps (a renderer backed by Play services, not to be had here): the members the app calls. */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/** A plain placeholder map: a pale area that lists the markers and shows their info windows. */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout area = new LinearLayout(inflater.getContext());
        area.setOrientation(LinearLayout.VERTICAL);
        area.setBackgroundColor(Color.rgb(0xDC, 0xED, 0xC8));
        map = new GoogleMap(area);
        return area;
    }

    /**
     * The callback gets null if onCreateView has not run by then; the real fragment calls back
     * only with a ready map.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
