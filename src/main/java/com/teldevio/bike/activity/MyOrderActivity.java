/*
 * Lists the signed-in user's bookings. onCreate hides the action bar, reads the token from the
 * "login_data" object saved by the OTP screen, wires the back button and requests the booking list
 * with that token. A true status builds the RecyclerView with MyOrderAdapter, while a false status
 * shows a toast and closes the screen. Tapping an item opens MyOrderDetailsActivity with that
 * item's id.
 */
package com.teldevio.bike.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.bike.R;
import com.teldevio.bike.adapter.MyOrderAdapter;
import com.teldevio.bike.model.bookinglistdata.BookingList;
import com.teldevio.bike.model.bookinglistdata.Datum;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.IRetrofit;
import com.teldevio.bike.utils.Preferences;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderActivity extends LatestBaseActivity implements MyOrderAdapter.onItemClickListener {
    private RecyclerView rvMyOder;
    /**
     * Set from each response body before its status is checked, then handed to the adapter.
     */
    private List<Datum> datumList;
    private ImageView imgBack;
    String token;
    MyOrderAdapter myOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        getSupportActionBar().hide();
        try {
            // If reading the saved object throws, token stays null and the request below is still
            // sent with it.
            token = Preferences.readObject(MyOrderActivity.this, "login_data").getToken();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The request is made only after token has been read, because token is the call's
        // argument.
        getOrderListApisCall();

    }

    /**
     * Called only after a true status, so the list view is looked up and bound once the data has
     * arrived.
     */
    private void generateDataList() {
        rvMyOder = findViewById(R.id.rvMyOder);
        rvMyOder.setLayoutManager(new LinearLayoutManager(this));
        rvMyOder.setItemAnimator(new DefaultItemAnimator());
        rvMyOder.setNestedScrollingEnabled(false);
        myOrderAdapter = new MyOrderAdapter(this, datumList, this);
        rvMyOder.setAdapter(myOrderAdapter);
    }

    private void getOrderListApisCall() {
        final ProgressDialog progressDialog = new ProgressDialog(MyOrderActivity.this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        final Call<BookingList> call = ApiClient.getRetrofitClientForAuth(MyOrderActivity.this).create(IRetrofit.class).getOrderBookList(token);
        call.enqueue(new Callback<BookingList>() {
            @Override
            public void onResponse(Call<BookingList> call, Response<BookingList> response) {
                progressDialog.dismiss();
                datumList = response.body().getData();
                // A false status finishes the activity, so the user returns to whichever screen
                // opened it.
                if (response.body().getStatus()) {
                    generateDataList();
                } else {
                    Toast.makeText(MyOrderActivity.this, "Order List is Empty", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void onFailure(Call<BookingList> call, Throwable t) {
                // On failure the dialog closes and a toast shows; the screen stays open with no
                // list.
                progressDialog.dismiss();
                Toast.makeText(MyOrderActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onItemClick(Datum item) {
        Intent i = new Intent(this, MyOrderDetailsActivity.class);
        // Passes the tapped booking's id under the key "oderId" for the details screen to read.
        i.putExtra("oderId", item.getId());
        startActivity(i);
    }
}
