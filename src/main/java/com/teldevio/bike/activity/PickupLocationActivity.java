/*
 * Finds nearby service agencies for one vehicle and books a pickup at the agency the user taps.
 * onCreate reads the vehicle extras and the saved token, then asks for the map. onMapReady sets up
 * marker handling and gets the location permission, then calls showCurrentLocation. That method
 * takes the last known fix, fills address in the background and loads agencies as markers tagged
 * with their ids. A tap on a marker's window leads to bookServiceApisCall, which sends the same
 * fix, the address and the tagged agency id. The location field is the shared state all of these
 * read.
 */
package com.teldevio.bike.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.teldevio.bike.R;
import com.teldevio.bike.adapter.MarkerInfoWindowAdapter;
import com.teldevio.bike.model.LatLongPost;
import com.teldevio.bike.model.orderbooking.Order;
import com.teldevio.bike.model.orderbooking.OrderBook;
import com.teldevio.bike.model.serviceproviderlist.ServiceLatLong;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.GeoCodeAsynTask;
import com.teldevio.bike.utils.IRetrofit;
import com.teldevio.bike.utils.Preferences;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the nearby service agencies for a vehicle around the current location; a tap on an
 * agency's info window books a pickup there.
 */
public class PickupLocationActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {
    /**
     * The vehicle fields come from the launching intent's extras, and token comes from the saved
     * login. address is filled later by the geocoder, and stays null if that has not finished or
     * found nothing.
     */
    String vehicleId, vehicleName, vehicleRegNumber, vehicleNumber, token, address;
    private TextView tvAddress;
    private GoogleMap googleMap;
    /**
     * location is only set in showCurrentLocation, and markers are only added after it is
     * non-null, so both requests that read it run with a fix.
     */
    private Location location;
    /**
     * The request code ties the permission result back to this request.
     */
    private int REQUEST_PERMISION_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_location);
        Intent i = getIntent();
        vehicleId = i.getStringExtra("vehicleId");
        vehicleName = i.getStringExtra("vehicleName");
        vehicleRegNumber = i.getStringExtra("vehicleRegNumber");
        vehicleNumber = i.getStringExtra("vehicleNumber");
        // For example, the extras "Bike", "12" and "R1" give the title "Bike 12 (R1)". A missing
        // extra shows as the text "null".
        setTitle(vehicleName + " " + vehicleNumber + " (" + vehicleRegNumber + ")");
        try {
            // If reading the saved login fails, the exception is only printed and token stays
            // null.
            token = Preferences.readObject(this, "login_data").getToken();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        tvAddress = findViewById(R.id.tvAddress);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later, and googleMap stays null until then, so all location
        // work starts from there.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Both are set before any marker exists, so every info window drawn later gets the custom
        // view and its taps reach onInfoWindowClick.
        googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        googleMap.setOnInfoWindowClickListener(this);
        // Without the permission the request is made, and the flow continues in
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISION_CODE);
        } else {
            showCurrentLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is asked for, so exactly one result is expected. An empty result, as
        // after an interrupted request, is treated like a denial and closes the screen.
        if (requestCode == REQUEST_PERMISION_CODE && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showCurrentLocation();
        } else {
            Toast.makeText(this, "Please Grant permissions", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * The lint check is suppressed because this method is only reached after the permission was
     * found granted or was just granted.
     */
    @SuppressLint("MissingPermission")
    private void showCurrentLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only a cached fix is read, and it can be old. GPS is tried first and the network
        // provider second, and no fresh update is requested.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            Toast.makeText(this, "Unable to find your location", Toast.LENGTH_SHORT).show();
            // Returning here skips the camera move and the agency search, so no markers appear and
            // no booking can start.
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        // onPostExecute runs on the main thread. A null result leaves address and the label
        // unchanged.
        new GeoCodeAsynTask(this) {
            @Override
            protected void onPostExecute(Address result) {
                super.onPostExecute(result);
                if (result != null) {
                    // Only the first line of the address is kept, both for display and for the
                    // booking.
                    address = result.getAddressLine(0);
                    tvAddress.setText(address);
                }
            }
        }.execute(location.getLatitude(), location.getLongitude());
        // The agency search starts at once and does not wait for the geocoder, so the two run side
        // by side.
        nearestServiceProviderApisCall();
    }

    private void nearestServiceProviderApisCall() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait");
        pd.show();
        LatLongPost latLongPost = new LatLongPost();
        // Serialized through Gson as latitude, longitude and vehicle_id.
        latLongPost.setLatitude(location.getLatitude());
        latLongPost.setLongitude(location.getLongitude());
        latLongPost.setVehicleId(vehicleId);

        IRetrofit iRetrofit = ApiClient.getRetrofitClientForAuth(this).create(IRetrofit.class);
        iRetrofit.getNearestServiceProvider(latLongPost).enqueue(new Callback<ServiceLatLong>() {
            @Override
            public void onResponse(Call<ServiceLatLong> call, Response<ServiceLatLong> response) {
                pd.dismiss();
                if (response.body().getStatus()) {
                    // The agency id rides on the marker, so a tap on its window books that agency.
                    for (ServiceLatLong.Agency agency : response.body().getData()) {
                        // The title is the agency name, which the info window shows.
                        Marker marker = googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(agency.getLatitude(), agency.getLongitude()))
                                .title(agency.getName()));
                        marker.setTag(agency.getId());
                    }
                } else {
                    Toast.makeText(PickupLocationActivity.this, "No service agency found near you", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ServiceLatLong> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(PickupLocationActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The tag holds the agency id set when the markers were added.
        bookServiceApisCall((String) marker.getTag());
    }

    private void bookServiceApisCall(String agencyId) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait");
        pd.show();
        OrderBook orderBook = new OrderBook();
        orderBook.setVehicleId(vehicleId);
        orderBook.setAgencyId(agencyId);
        // The booking reuses the fix from the agency search, so the pickup point matches the point
        // that was searched.
        orderBook.setLatitude(location.getLatitude());
        orderBook.setLongitude(location.getLongitude());
        orderBook.setAddress(address);

        IRetrofit iRetrofit = ApiClient.getRetrofitClientForAuth(this).create(IRetrofit.class);
        // The token goes as its own argument beside the order body.
        iRetrofit.serviceBooking(token, orderBook).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                pd.dismiss();
                // The server's message is shown either way. Only a true status moves on to the
                // orders list and closes this map.
                Toast.makeText(PickupLocationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getStatus()) {
                    startActivity(new Intent(PickupLocationActivity.this, MyOrderActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(PickupLocationActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
            }
        });
    }
}
