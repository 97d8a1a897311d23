/*
 * Collects a vehicle's name, number and registration number and checks that all three are filled.
 * It then posts them with the saved user id and the SERVICE_TYPE extra. onCreate reads the extras
 * and the saved login. initialize wires the button, and callAddVehicleApi sends the post in the
 * background behind a progress dialog. A true status opens the vehicle list and closes this form.
 */
package com.teldevio.bike.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.teldevio.bike.R;
import com.teldevio.bike.model.vehicleaddresult.VehicleAddRes;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.IRetrofit;
import com.teldevio.bike.utils.Preferences;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a vehicle of the service chosen on the home screen to the user's vehicles, then opens the
 * vehicle list.
 */
public class AddVehicleActivity extends AppCompatActivity {
    TextView tvServiceName;
    EditText etVehicleName, etVehicleNumber, etRegistrationNumber;
    Button btnAddVehicle;
    /**
     * serviceType and userId are set once in onCreate, and both go into every post this screen
     * sends.
     */
    String serviceType, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle);
        serviceType = getIntent().getStringExtra("SERVICE_TYPE");
        try {
            // If reading or deserializing the saved login fails, the exception is only printed and
            // userId stays null.
            userId = Preferences.readObject(this, "login_data").getId();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // initialize must run before the next line, because tvServiceName is only found inside it.
        initialize();
        tvServiceName.setText(getIntent().getStringExtra("SERVICE_NAME"));
    }

    private void initialize() {
        tvServiceName = findViewById(R.id.tvServiceName);
        etVehicleName = findViewById(R.id.etVehicleName);
        etVehicleNumber = findViewById(R.id.etVehicleNumber);
        etRegistrationNumber = findViewById(R.id.etRegistrationNumber);
        btnAddVehicle = findViewById(R.id.btnAddVehicle);
        btnAddVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vehicleName = etVehicleName.getText().toString().trim();
                String vehicleNumber = etVehicleNumber.getText().toString().trim();
                String registrationNumber = etRegistrationNumber.getText().toString().trim();
                // The values are trimmed first, so a field holding only spaces counts as empty.
                // For example, "  " becomes "" and shows the toast instead of posting.
                if (vehicleName.equals("") || vehicleNumber.equals("") || registrationNumber.equals("")) {
                    Toast.makeText(AddVehicleActivity.this, "Please fill all the vehicle details", Toast.LENGTH_SHORT).show();
                } else {
                    // The body carries all five values as JSON strings under these exact keys.
                    JsonObject vehiclePost = new JsonObject();
                    vehiclePost.addProperty("userId", userId);
                    vehiclePost.addProperty("serviceType", serviceType);
                    vehiclePost.addProperty("vehicleName", vehicleName);
                    vehiclePost.addProperty("vehicleNumber", vehicleNumber);
                    vehiclePost.addProperty("registrationNumber", registrationNumber);
                    callAddVehicleApi(vehiclePost);
                }
            }
        });
    }

    private void callAddVehicleApi(JsonObject vehiclePost) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        IRetrofit iRetrofit = ApiClient.getRetrofitClientForAuth(this).create(IRetrofit.class);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks back on the main thread, so they may touch views.
        iRetrofit.insertVehicleData(vehiclePost).enqueue(new Callback<VehicleAddRes>() {
            @Override
            public void onResponse(Call<VehicleAddRes> call, Response<VehicleAddRes> response) {
                // The dialog is dismissed first in both callbacks, so it never outlives the
                // request.
                progressDialog.dismiss();
                // The server's message is shown whatever the status is, so a refusal still tells
                // the user why.
                Toast.makeText(AddVehicleActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getStatus()) {
                    startActivity(new Intent(AddVehicleActivity.this, VehicleListActivity.class));
                    // finish drops the filled form from the back stack, so going back from the
                    // list does not return to it.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<VehicleAddRes> call, Throwable t) {
                progressDialog.dismiss();
                // onFailure means no usable response arrived at all, so there is no server message
                // to show.
                Toast.makeText(AddVehicleActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
            }
        });
    }
}
