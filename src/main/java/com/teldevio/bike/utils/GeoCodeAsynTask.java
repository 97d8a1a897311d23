/*
 * Reverse-geocodes a latitude and longitude off the main thread. execute(lat, lng) passes them as
 * params[0] and params[1], and Geocoder is asked for at most one match. The first Address, or
 * null, reaches onPostExecute, which adds nothing beyond the superclass.
 */
package com.teldevio.bike.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoCodeAsynTask extends AsyncTask<Double, Void, Address> {
    private static final int MAX_ADDRESS_LIST_SIZE = 1;
    private Context _context;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public GeoCodeAsynTask(Context context) {
        this._context = context;


    }
    @Override
    protected Address doInBackground(Double... params) {
        Address address = null;
        try {
            if (_context==null)
            {
                // Without a context no Geocoder can be built, so the result is null.
                return null;
            }
            Geocoder geocoder = new Geocoder(_context, Locale.getDefault());
            // At least two parameters are required; fewer throw ArrayIndexOutOfBoundsException.
            List<Address>addressList= geocoder.getFromLocation(params[0], params[1], MAX_ADDRESS_LIST_SIZE);

            if (addressList!=null&&addressList.size()>0)
            {
                address=addressList.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A null result therefore means no context, no match or a failed lookup; callers
            // cannot tell these apart.
            return null;
        }
        return address;

    }
     
    @Override
    protected void onPostExecute(Address address) {
        super.onPostExecute(address);
    }
}
