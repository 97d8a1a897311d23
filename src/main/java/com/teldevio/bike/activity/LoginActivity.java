/*
 * Sends the entered mobile number to postMobileVerification after checking it with
 * SignupActivity.isValidMobile. On a true status it opens MobileNoVerificationOTPActivity with the
 * number, then finishes. A single onClick serves both the continue button and the signup link,
 * picking its action by view id. The signup link opens SignupActivity without finishing, so going
 * back from signup returns to this screen.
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
import com.teldevio.bike.model.Result;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.IRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to send an OTP to a registered mobile number, then opens OTP verification in
 * login mode. New users go on to signup.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    EditText etMobileNo;
    Button btnContinue;
    TextView tvSignup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initialize();
    }

    private void initialize() {
        etMobileNo = findViewById(R.id.etMobileNo);
        btnContinue = findViewById(R.id.btnContinue);
        tvSignup = findViewById(R.id.tvSignup);
        btnContinue.setOnClickListener(this);
        tvSignup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both views are registered with this same listener in initialize, so the id decides the
        // action.
        switch (v.getId()) {
            case R.id.btnContinue:
                // Trimming stops leading or trailing spaces from failing the check or being sent
                // to the server.
                String mobileNumber = etMobileNo.getText().toString().trim();
                // This is the same check that signup applies, so both screens accept the same
                // numbers.
                if (SignupActivity.isValidMobile(mobileNumber)) {
                    JsonObject loginPost = new JsonObject();
                    loginPost.addProperty("mobileNumber", mobileNumber);
                    // The number is passed separately as well, because the callback needs it for
                    // the next screen's extras.
                    callLoginWebService(loginPost, mobileNumber);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter valid Mobile Number", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvSignup:
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
                break;
        }
    }

    /**
     * mobileNumber is final so that the anonymous callback can read it.
     */
    private void callLoginWebService(JsonObject loginPost, final String mobileNumber) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        IRetrofit iRetrofit = ApiClient.getRetrofitClientForAuth(this).create(IRetrofit.class);
        iRetrofit.postMobileVerification(loginPost).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                progressDialog.dismiss();
                // On a false status the server's message is shown, and the user stays here to
                // correct the number and retry.
                if (response.body().getStatus()) {
                    Intent intent = new Intent(LoginActivity.this, MobileNoVerificationOTPActivity.class);
                    intent.putExtra("number", mobileNumber);
                    // Extras are matched only by their key strings, so these keys and values must
                    // stay equal to what the receiving screen reads.
                    intent.putExtra("throughmobileNo", "mobile");
                    startActivity(intent);
                    // finish keeps the login screen off the back stack once the OTP step starts.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                progressDialog.dismiss();
                // onFailure means there was no response, so only a generic message can be shown.
                Toast.makeText(LoginActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
            }
        });
    }
}
