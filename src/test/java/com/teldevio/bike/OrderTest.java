/*
 * Exercises the order screens against the local server. A booking is made directly through the API
 * client, then listed, opened in detail, handed over and rated through the UI, with the server's
 * stored booking checked after each step. Tests play the agency's side by writing fields straight
 * into a stored booking. They break the session by clearing the server's token map, or by removing
 * the active network, to show that each screen reports the retry toast and stays consistent.
 */
package com.teldevio.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teldevio.bike.activity.MyOrderActivity;
import com.teldevio.bike.activity.MyOrderDetailsActivity;
import com.teldevio.bike.activity.RateUsActivity;
import com.teldevio.bike.model.loginres.LoginResData;
import com.teldevio.bike.model.orderbooking.OrderBook;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends Harness {

    /** A user with one vehicle booked at agency 1, as the pickup screen books it. */
    private JsonObject book() throws Exception {
        LoginResData login = logIn("9000000001");
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("userId", login.getId());
        vehicle.addProperty("serviceType", "1");
        vehicle.addProperty("vehicleName", "Activa");
        vehicle.addProperty("vehicleNumber", "KA05XY9");
        vehicle.addProperty("registrationNumber", "REG-1");
        // The vehicle is added through the API client rather than the add-vehicle screen. The
        // server assigns its id, so the id is read back from the server's list.
        api().insertVehicleData(vehicle).execute();
        OrderBook orderBook = new OrderBook();
        // get(0) assumes this is the first vehicle added in the test.
        orderBook.setVehicleId(server.vehicles.get(0).get("id").getAsString());
        orderBook.setAgencyId("1");
        orderBook.setLatitude(12.97);
        orderBook.setLongitude(77.6);
        api().serviceBooking(login.getToken(), orderBook).execute();
        // This returns the server's own stored object, and the detail and list answers hand out
        // that same object. Fields the app later changes through the API therefore show up here,
        // and fields a test writes here are what the app is served.
        return server.bookings.get(0);
    }

    private MyOrderDetailsActivity details(JsonObject booking) throws Exception {
        // The extra key is spelled "oderId", the way the detail activity reads it.
        Intent intent = new Intent(context, MyOrderDetailsActivity.class).putExtra("oderId", booking.get("id").getAsString());
        MyOrderDetailsActivity details = start(MyOrderDetailsActivity.class, intent);
        // The order id field is filled only from the detail answer, so waiting for it keeps the
        // assertions from running against an empty screen.
        waitFor(() -> !textOf(details.getWindow().getDecorView(), R.id.tvOrderId).isEmpty());
        return details;
    }

    private static void handOver(MyOrderDetailsActivity details, String issues) {
        // The tap opens a dialog with an issues field. The text is typed in and the positive
        // button pressed.
        click(details, R.id.btnHandOver);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etIssues)).setText(issues);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button posted to the main looper. A server reply may still be
        // pending, so callers wait for its toast themselves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orderListOpensAPendingOrderThatIsHandedOver() throws Exception {
        JsonObject booking = book();
        MyOrderActivity orders = start(MyOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.rvMyOder);
        // Waits until the list is loaded and shows exactly the single booking made by book().
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        assertEquals("Pending", textOf(rows.getChildAt(0), R.id.tvCurrentStatus));
        rows.getChildAt(0).findViewById(R.id.btnViewAllDetails).performClick();
        assertEquals(booking.get("id").getAsString(), nextIntent(orders, MyOrderDetailsActivity.class).getStringExtra("oderId"));

        MyOrderDetailsActivity details = details(booking);
        View view = details.getWindow().getDecorView();
        assertEquals("Activa", textOf(view, R.id.tvVehicleName));
        assertEquals("14 MG Road , Bengaluru 560001", textOf(view, R.id.tvServiceCenterAddress));
        // A new booking has both amount_created and amount_paid at "0", so the due amount is 0 − 0
        // = ₹ 0.
        assertEquals("₹ 0", textOf(view, R.id.tvDueAmount));
        // A pending order that has not been handed over shows the hand-over button and hides
        // rating and mechanic details.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnHandOver).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btnRateUs).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.llMechanicDetails).getVisibility());

        // Whitespace-only issues are refused on the client with a toast, and the server's booking
        // keeps "No".
        handOver(details, "  ");
        assertEquals("Issues required", ShadowToast.getTextOfLatestToast());
        assertEquals("No", booking.get("handeed_over").getAsString());
        // Real issue text succeeds: the server writes "Yes" and the message into the stored
        // booking, and the screen goes back to the order list.
        handOver(details, "Brake noise");
        waitForToast("Vehicle handed over to the mechanic");
        assertEquals("Yes", booking.get("handeed_over").getAsString());
        assertEquals("Brake noise", booking.get("handeed_over_message").getAsString());
        nextIntent(details, MyOrderActivity.class);
    }

    @Test
    public void deliveredOrderIsRatedOnce() throws Exception {
        JsonObject booking = book();
        // The agency's side: a mechanic, the amounts, delivery.
        booking.addProperty("order_status", "delivered");
        booking.addProperty("amount_created", "1500");
        booking.addProperty("amount_paid", "1000");
        booking.addProperty("mechanic_id", "7");
        booking.addProperty("mechanic_name", "Raju");
        booking.addProperty("handeed_over", "Yes");
        MyOrderDetailsActivity details = details(booking);
        View view = details.getWindow().getDecorView();
        assertEquals("Delivered", textOf(view, R.id.tvCurrentStatus));
        // The due amount is created minus paid: 1500 − 1000 gives ₹ 500.
        assertEquals("₹ 500", textOf(view, R.id.tvDueAmount));
        assertEquals(View.VISIBLE, details.findViewById(R.id.llMechanicDetails).getVisibility());
        assertEquals("Raju", textOf(view, R.id.tvMechanicName));
        assertEquals(View.GONE, details.findViewById(R.id.btnHandOver).getVisibility());
        // An unrated order hides the rating bar and offers the rate button instead.
        assertEquals(View.GONE, details.findViewById(R.id.ratingBar).getVisibility());
        click(details, R.id.btnRateUs);

        RateUsActivity rate = follow(details, RateUsActivity.class);
        // Submitting with no stars is refused on the client. The toast text differs from the
        // server's own rejection message.
        click(rate, R.id.btnSubmit);
        assertEquals("Please give a rating", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        type(rate, R.id.etComment, "Quick and clean");
        click(rate, R.id.btnSubmit);
        waitFor(rate::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        // The rating reaches the server as "4", which passes its check that the value is a single
        // digit from 1 to 5.
        assertEquals("4", booking.get("rating_star").getAsString());
        assertEquals("Quick and clean", booking.get("rating_comment").getAsString());

        // Reopened after rating, the screen hides the rate button and shows the stored stars.
        details = details(booking);
        assertEquals(View.GONE, details.findViewById(R.id.btnRateUs).getVisibility());
        assertEquals(4f, ((RatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0);
    }

    @Test
    public void anExpiredTokenOrNoNetworkOnTheOrderScreensIsReported() throws Exception {
        JsonObject booking = book();
        MyOrderDetailsActivity details = details(booking);
        // With the token map empty, every call that needs a token gets a 401 "Invalid token"
        // answer. That covers hand-over, the order list, the detail and the review.
        server.tokens.clear();
        handOver(details, "Brake noise");
        waitForToast(TRY_AGAIN);
        // The reset keeps a toast from the previous step from satisfying the next wait.
        ShadowToast.reset();
        MyOrderActivity orders = start(MyOrderActivity.class);
        waitForToast(TRY_AGAIN);
        // After a failed load the list stays open, unlike the empty-list case, which finishes the
        // screen.
        assertFalse(orders.isFinishing());
        ShadowToast.reset();
        start(MyOrderDetailsActivity.class, new Intent(context, MyOrderDetailsActivity.class).putExtra("oderId", booking.get("id").getAsString()));
        waitForToast(TRY_AGAIN);
        ShadowToast.reset();
        RateUsActivity rate = start(RateUsActivity.class, new Intent(context, RateUsActivity.class).putExtra("oderId", booking.get("id").getAsString()));
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        click(rate, R.id.btnSubmit);
        waitForToast(TRY_AGAIN);
        // A failed review leaves the rating screen open so it can be sent again.
        assertFalse(rate.isFinishing());

        ShadowToast.reset();
        // Dropping the active network info must also end in the retry toast, and the booking stays
        // not handed over.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        handOver(details, "Brake noise");
        waitForToast(TRY_AGAIN);
        assertEquals("No", booking.get("handeed_over").getAsString());
    }

    @Test
    public void emptyOrderListClosesWithAMessage() throws Exception {
        // A logged-in user with no bookings gets a false status from the booking list, and the
        // screen closes with a message.
        logIn("9000000001");
        MyOrderActivity orders = start(MyOrderActivity.class);
        waitFor(orders::isFinishing);
        assertEquals("Order List is Empty", ShadowToast.getTextOfLatestToast());
    }
}
