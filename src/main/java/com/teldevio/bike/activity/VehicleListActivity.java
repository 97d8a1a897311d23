/*
 * Lists the logged-in user's vehicles and opens the pickup location screen for the one tapped.
 * onCreate reads the user id from the login object stored in preferences, then posts it to the
 * vehicle-list service behind a progress dialog. A true status fills the list through
 * generateDataList. A false status shows a toast and closes the screen. Tapping a row reaches
 * onItemClick, because the activity passes itself to the adapter as the listener.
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
import com.teldevio.bike.adapter.VehicleListAdapter;
import com.teldevio.bike.model.servicelist.Datum;
import com.teldevio.bike.model.servicelist.ServiceListData;
import com.teldevio.bike.model.servicelist.ServiceListPost;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.IRetrofit;
import com.teldevio.bike.utils.Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleListActivity extends LatestBaseActivity implements VehicleListAdapter.OnItemListener {
    ImageView imgBack;
    RecyclerView vehicle_recycler;
    private List<Datum> datumList;
    private String userId;
    VehicleListAdapter vehicleListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_list);
        try {
            // If reading the stored object throws, the trace is printed and userId stays null, and
            // the request below is still sent with it.
            userId = Preferences.readObject(this, "login_data").getId();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        getSupportActionBar().hide();


        // Starts empty; the response replaces it whole.
        datumList = new ArrayList<>();
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

         callUserVehicleList();
    }


    public void callUserVehicleList() {
        ServiceListPost serviceListPost = new ServiceListPost();
        serviceListPost.setUserId(userId);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        IRetrofit iRetrofit = ApiClient.getRetrofitClientForAuth(this).create(IRetrofit.class);
        Call<ServiceListData> call = iRetrofit.getUserVehicleList(serviceListPost);
        call.enqueue(new Callback<ServiceListData>() {
            @Override
            public void onResponse(Call<ServiceListData> call, Response<ServiceListData> response) {
                progressDialog.dismiss();
                // The list is taken from the body before the status is checked, so it is replaced
                // even when the status is false.
                datumList = response.body().getData();
                if (response.body().getStatus()) {
                    generateDataList();

                }else {
                    // A false status is treated as "no vehicles", and the screen closes instead of
                    // showing an empty list.
                    Toast.makeText(VehicleListActivity.this, "Vehicle List is empty Please add vehicle", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ServiceListData> call, Throwable t) {
                // The dialog is dismissed and a toast shows; the screen stays without a list.
                progressDialog.dismiss();
                Toast.makeText(VehicleListActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();

            }
        });
    }
    /**
     * Looks up the RecyclerView and builds a new adapter on each call, so a later call shows
     * whatever datumList holds then.
     */
    private void generateDataList()
    {
        vehicle_recycler =  findViewById(R.id.vehicle_recycler);
        vehicle_recycler.setLayoutManager(new LinearLayoutManager(this));
        vehicle_recycler.setItemAnimator(new DefaultItemAnimator());
        // Turning off nested scrolling lets an enclosing scroll view handle the scrolling.
        vehicle_recycler.setNestedScrollingEnabled(false);

        // The activity is passed as the OnItemListener, which routes row taps to onItemClick.
        vehicleListAdapter = new VehicleListAdapter(this, datumList,this);
        vehicle_recycler.setAdapter(vehicleListAdapter);
    }



    @Override
    public void onItemClick(Datum datum) {
        Intent intent = new Intent(this, PickupLocationActivity.class);
        // The keys vehicleId, vehicleName, vehicleRegNumber and vehicleNumber are what the pickup
        // screen receives.
        intent.putExtra("vehicleId",datum.getId());
        intent.putExtra("vehicleName",datum.getVehicleName());
        intent.putExtra("vehicleRegNumber",datum.getRegistrationNumber());
        intent.putExtra("vehicleNumber",datum.getVehicleNumber());
        startActivity(intent);
    }
}
