/*
 * Walks the vehicle flow. Choosing a service on the home screen opens the add-vehicle form, and
 * the saved vehicle appears in the vehicle list. Its row opens the pickup map, which lists
 * agencies by distance from a given last-known location and books the one chosen. Further tests
 * cover the empty list, an error status from the server, and a denied location permission.
 */
package com.teldevio.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teldevio.bike.activity.AddVehicleActivity;
import com.teldevio.bike.activity.MainHomeActivity;
import com.teldevio.bike.activity.MyOrderActivity;
import com.teldevio.bike.activity.PickupLocationActivity;
import com.teldevio.bike.activity.VehicleListActivity;
import com.teldevio.bike.model.loginres.LoginResData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VehicleTest extends Harness {

    @Test
    public void addedVehicleIsListedAndBookedAtTheNearestAgency() throws Exception {
        LoginResData login = logIn("9000000001");
        MainHomeActivity home = start(MainHomeActivity.class);
        RecyclerView services = home.findViewById(R.id.rvlistsOurServices);
        // Waits for at least two service rows, because the second one is tapped.
        waitFor(() -> services.getAdapter() != null && services.getChildCount() > 1);
        tap(services, 1);
        AddVehicleActivity add = follow(home, AddVehicleActivity.class);
        // The second service is the one shown as Motorcycles, and it is stored with service type
        // "2".
        assertEquals("Motorcycles", textOf(add.getWindow().getDecorView(), R.id.tvServiceName));
        type(add, R.id.etVehicleName, "Pulsar");
        type(add, R.id.etVehicleNumber, "KA01AB1234");
        // Without a registration number the form is refused on the client with a toast, and
        // nothing is sent.
        click(add, R.id.btnAddVehicle);
        assertEquals("Please fill all the vehicle details", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etRegistrationNumber, "REG-778");
        click(add, R.id.btnAddVehicle);
        waitFor(add::isFinishing);
        JsonObject vehicle = server.vehicles.get(0);
        // The server stores snake_case copies of the camelCase fields the app sends.
        assertEquals(login.getId(), vehicle.get("user_id").getAsString());
        assertEquals("2", vehicle.get("service_type").getAsString());

        VehicleListActivity list = follow(add, VehicleListActivity.class);
        RecyclerView rows = list.findViewById(R.id.vehicle_recycler);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        assertEquals("REG-778", textOf(rows.getChildAt(0), R.id.vehicle_reg_no));
        // The row's button passes the vehicle's id, name, number and registration number to the
        // pickup screen as extras.
        rows.getChildAt(0).findViewById(R.id.btnServiceProviderDetails).performClick();
        Intent pickup = nextIntent(list, PickupLocationActivity.class);
        assertEquals(vehicle.get("id").getAsString(), pickup.getStringExtra("vehicleId"));
        assertEquals("Pulsar", pickup.getStringExtra("vehicleName"));
        assertEquals("KA01AB1234", pickup.getStringExtra("vehicleNumber"));
        assertEquals("REG-778", pickup.getStringExtra("vehicleRegNumber"));

        // Granting fine location and setting a GPS fix lets the map ask for agencies near that
        // point.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.93);
        here.setLongitude(77.60);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        PickupLocationActivity map = start(PickupLocationActivity.class, pickup);
        ViewGroup area = (ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // The map area ends up with four children, ordered nearest first from the server's
        // distance sort.
        waitFor(() -> area.getChildCount() == 4);
        // Nearest first: Jayanagar lies closest to the location given.
        TextView nearest = (TextView) area.getChildAt(0);
        assertTrue(nearest.getText().toString().endsWith("Jayanagar Moto Service"));
        // Clicking the nearest entry appends a fifth child at index 4, whose click books that
        // agency.
        nearest.performClick();
        TextView window = (TextView) area.getChildAt(4);
        assertEquals("Jayanagar Moto Service", textOf(window, R.id.tv_lat));
        window.performClick();
        waitFor(map::isFinishing);
        assertEquals("Your pickup is booked", ShadowToast.getTextOfLatestToast());
        JsonObject booking = server.bookings.get(0);
        // Agency "3" is the nearest one. The pickup latitude is the device fix of 12.93, passed
        // through as a number.
        assertEquals("3", booking.get("agency_id").getAsString());
        assertEquals(vehicle.get("id").getAsString(), booking.get("vehicle_id").getAsString());
        assertEquals(12.93, booking.get("pickup_latitude").getAsDouble(), 1e-9);
        nextIntent(map, MyOrderActivity.class);
    }

    @Test
    public void emptyVehicleListClosesWithAMessage() throws Exception {
        logIn("9000000001");
        VehicleListActivity list = start(VehicleListActivity.class);
        waitFor(list::isFinishing);
        assertEquals("Vehicle List is empty Please add vehicle", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorStatusOnAddingOrListingVehiclesIsReported() throws Exception {
        logIn("9000000001");
        // From here the add call and the list call must both end in the retry toast, and no
        // vehicle is stored.
        answerWithErrorStatus();
        AddVehicleActivity add = start(AddVehicleActivity.class);
        type(add, R.id.etVehicleName, "Pulsar");
        type(add, R.id.etVehicleNumber, "KA01AB1234");
        type(add, R.id.etRegistrationNumber, "REG-778");
        click(add, R.id.btnAddVehicle);
        waitForToast(TRY_AGAIN);
        assertTrue(server.vehicles.isEmpty());
        ShadowToast.reset();
        start(VehicleListActivity.class);
        waitForToast(TRY_AGAIN);
    }

    @Test
    public void pickupWithoutLocationPermissionAsksAndClosesOnDenial() throws Exception {
        logIn("9000000001");
        PickupLocationActivity map = start(PickupLocationActivity.class);
        // The permission request may come after start() returns, so the test waits for it.
        waitFor(() -> shadowOf(map).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        // Feeding the screen a denial as the system's answer must finish it before any booking is
        // made.
        map.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(map.isFinishing());
        assertTrue(server.bookings.isEmpty());
    }
}
