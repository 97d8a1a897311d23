/*
 * Verifies a four-digit one-time code for a phone number passed in by the launching screen, for
 * either login or registration. intialize reads the intent extras, binds the views, starts the
 * Firebase token fetch and starts the resend countdown. The Next handler joins the four digit
 * fields and posts them with the number and the token. The value "mobile" in the throughmobileNo
 * extra selects the login endpoint, and any other value selects the registration one. Both calls,
 * on a true status, store the returned login data and an is_login flag in Preferences, then open
 * MainHomeActivity and finish.
 */
package com.teldevio.bike.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonObject;
import com.teldevio.bike.R;
import com.teldevio.bike.model.loginres.LoginRes;
import com.teldevio.bike.model.singnup.SignUpResultDat;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.IRetrofit;
import com.teldevio.bike.utils.Preferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileNoVerificationOTPActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etOtp1, etOtp2, etOtp3, etOtp4;
    /**
     * These hold the trimmed text of each digit field and their concatenation, and they are
     * rebuilt on every Next press.
     */
    String Otp1,Otp2,Otp3,Otp4,otp;
    private Button btnNext;
    public TextView tvMobNo, tvResend, tvOtpTime, tvChangeNumber;
    /**
     * These are filled from the "number", "id" and "userId" extras; userID goes into the
     * registration body, and mobileNumber goes into both bodies and the header text.
     */
    String mobileNumber, userID, userIds;
    /**
     * Firebase instance ID token, set asynchronously by retriveToken; a Next press sends whatever
     * value it holds at that moment, which is null until the task succeeds.
     */
    private String token;
    /**
     * Picks the endpoint on Next; intialize sets it to the extra, or to "notmobile" when the key
     * is absent.
     */
    String deviceId, throughMobileNo;
    SignUpResultDat signUpResultDat;
    /**
     * Holds the countdown most recently started by resentOTP, which onDestroy cancels.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_no_verification_otp);
        // intialize must run before the listener below because it is what binds btnNext through
        // findViewById.
        intialize();
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // intialize has already registered the activity as btnNext's listener, and this call
        // replaces it, so Next presses come here and not to onClick.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Otp1=etOtp1.getText().toString().trim();
                Otp2=etOtp2.getText().toString().trim();
                Otp3=etOtp3.getText().toString().trim();
                Otp4=etOtp4.getText().toString().trim();

                // Example: fields "1", "2", "" and "4" give "124", whose length of 3 fails the
                // check below; only a total of exactly four characters goes on to a request.
                otp= Otp1+Otp2+Otp3+Otp4;

                if (otp.length() != 4) {

                    Toast.makeText(MobileNoVerificationOTPActivity.this,"OTP field Cannot be Empty",Toast.LENGTH_LONG).show();

                }

                else{
                    try {
                        // Only the exact string "mobile" takes the login route; the "notmobile"
                        // default and any other value take the registration route.
                        if (throughMobileNo.equals("mobile")) {
                            JsonObject otpPost = new JsonObject();
                            otpPost.addProperty("mobileNumber", mobileNumber);
                            otpPost.addProperty("otp", otp);
                            otpPost.addProperty("device_token", token);
                            loginOtpVerifyApisCall(otpPost);

                        } else {
                            JsonObject otpPost = new JsonObject();
                            otpPost.addProperty("userId", userID);
                            otpPost.addProperty("mobile", mobileNumber);
                            otpPost.addProperty("otp", otp);
                            otpPost.addProperty("device_token", token);
                            registrationOtpVerifyApisCall(otpPost, "https://api.example/bikeapp/api/index.php/");
                        }

                    } catch (Exception e) {
                        // Any exception while building or sending the request is only printed, so
                        // the press then has no visible effect.
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    private void intialize() {
        // getExtras returns null when the intent carries no extras; the three fields are reset to
        // null first, so in that case they stay null.
        Bundle bundle = getIntent().getExtras();
        mobileNumber = null;
        userID = null;
        userIds = null;

        if (bundle != null) {
            mobileNumber = bundle.getString("number");
            userID = bundle.getString("id");
            userIds = bundle.getString("userId");
            if (bundle.containsKey("throughmobileNo")) {
                throughMobileNo = bundle.getString("throughmobileNo");
            } else
                throughMobileNo = "notmobile";
        }


        tvMobNo = findViewById(R.id.mobNo);
        tvMobNo.setText(mobileNumber);

        btnNext = findViewById(R.id.btnNext);
        etOtp1 = findViewById(R.id.etOtp1);
        etOtp2 = findViewById(R.id.etOtp2);
        etOtp3 = findViewById(R.id.etOtp3);
        etOtp4 = findViewById(R.id.etOtp4);
        tvResend = findViewById(R.id.tvResendOtp);
        tvOtpTime = findViewById(R.id.tvOtpTime);
        tvChangeNumber = findViewById(R.id.tvChangeNumber);

        // Starts the token fetch during screen setup so that it runs while the user types the
        // code.
        retriveToken();

        // onClick handles only the resend and change-number ids.
        btnNext.setOnClickListener(this);
        tvResend.setOnClickListener(this);
        tvChangeNumber.setOnClickListener(this);
        // Each watcher keeps a reference to its own field, so typing moves focus forward and
        // clearing moves it back.
        etOtp1.addTextChangedListener(new MobileNoVerificationOTPActivity.GenericTextWatcher(etOtp1));
        etOtp2.addTextChangedListener(new MobileNoVerificationOTPActivity.GenericTextWatcher(etOtp2));
        etOtp3.addTextChangedListener(new MobileNoVerificationOTPActivity.GenericTextWatcher(etOtp3));
        etOtp4.addTextChangedListener(new MobileNoVerificationOTPActivity.GenericTextWatcher(etOtp4));

        // Starts the first countdown at once, so resend is held off for the first 15 seconds.
        resentOTP();

    }

    public void resentOTP() {
        // The countdown runs for 15 s with one tick per second. onTick formats whole minutes and
        // leftover seconds without padding: 14000 ms gives 0 minutes and 14 - 0 = 14 seconds,
        // shown as "(0:14)", and 5000 ms gives "(0:5)".
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                tvOtpTime.setVisibility(View.VISIBLE);
                // This is reapplied on every tick, so resend stays disabled for the whole
                // countdown.
                tvResend.setClickable(false);
                tvOtpTime.setText("" + String.format("(%d:%d)",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            @Override
            public void onFinish() {
                tvResend.setClickable(true);
                tvOtpTime.setVisibility(View.GONE);
                // Darkens the resend text once it is clickable again.
                tvResend.setTextColor(getResources().getColor(R.color.black));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise go on updating this screen's views after it is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Resend restarts the countdown and shows a toast; change number opens MainHomeActivity
        // and closes this screen.
        switch (v.getId()) {
            case R.id.tvResendOtp:
                resentOTP();
                Toast.makeText(getApplicationContext(), "Otp has been sent your mobile number", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tvChangeNumber:
                startActivity(new Intent(MobileNoVerificationOTPActivity.this, MainHomeActivity.class));
                finish();
                Toast.makeText(getApplicationContext(), "Change number clicked ", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Moves focus across the four digit fields as each one changes: one character advances to the
     * next field, and an emptied field either keeps focus or steps it back.
     */
    public class GenericTextWatcher implements TextWatcher {
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Example: typing "7" in etOtp2 moves focus to etOtp3, and deleting the digit in etOtp4
         * moves it to etOtp3. The last field never advances, an emptied first, second or third
         * field keeps focus itself, and lengths other than 0 and 1 change nothing.
         */
        public void afterTextChanged(Editable editable) {

            String s = editable.toString();
            switch (view.getId()) {
                case R.id.etOtp1:
                    if (s.length() == 1) {
                        etOtp2.requestFocus();
                    } else if (s.length() == 0) {
                        etOtp1.requestFocus();
                    }
                    break;

                case R.id.etOtp2:
                    if (s.length() == 1) {
                        etOtp3.requestFocus();
                    } else if (s.length() == 0) {
                        etOtp2.requestFocus();
                    }
                    break;

                case R.id.etOtp3:
                    if (s.length() == 1) {
                        etOtp4.requestFocus();
                    } else if (s.length() == 0) {
                        etOtp3.requestFocus();
                    }
                    break;

                case R.id.etOtp4:
                    if (s.length() == 1) {
                        etOtp4.requestFocus();
                    } else if (s.length() == 0) {
                        etOtp3.requestFocus();
                    }
                    break;
            }
        }
    }

    /**
     * Posts the body through postOTPJson on the auth Retrofit client and shows a progress dialog
     * until a callback arrives.
     */
    public void registrationOtpVerifyApisCall(JsonObject loginReqBodyModel, String url) {
        final ProgressDialog progressDialog = new ProgressDialog(MobileNoVerificationOTPActivity.this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        Call<LoginRes> call = ApiClient.getRetrofitClientForAuth(MobileNoVerificationOTPActivity.this).create(IRetrofit.class).postOTPJson(loginReqBodyModel);
        call.enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                progressDialog.dismiss();
                // The status decides the outcome: true stores the session and moves on, while
                // false shows the server message and keeps this screen for another try.
                if (response.body().getStatus()) {

                    try {
                        // Saves the returned data under "login_data", which MyOrderActivity reads
                        // back for its token, and sets "is_login". An IOException here is only
                        // printed, and navigation still happens.
                        Preferences.writeObject(MobileNoVerificationOTPActivity.this, "login_data", response.body().getData());
                        Preferences.saveBoolean(MobileNoVerificationOTPActivity.this, "is_login", true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(MobileNoVerificationOTPActivity.this, MainHomeActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so going back from home does not return to code
                    // entry.
                    finish();
                    Toast.makeText(MobileNoVerificationOTPActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MobileNoVerificationOTPActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                // A network failure or an error status closes the dialog, logs and shows a
                // toast; the digits stay in place for another try.
                progressDialog.dismiss();
                Log.e("response-failure", call.toString());
                Toast.makeText(MobileNoVerificationOTPActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Follows the same flow as registrationOtpVerifyApisCall but posts through
     * postOTPMobileVerification, with identical success and failure handling.
     */
    public void loginOtpVerifyApisCall(JsonObject loginReqBodyModel) {
        final ProgressDialog progressDialog = new ProgressDialog(MobileNoVerificationOTPActivity.this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        final Call<LoginRes> call = ApiClient.getRetrofitClientForAuth(MobileNoVerificationOTPActivity.this).create(IRetrofit.class).postOTPMobileVerification(loginReqBodyModel);
        call.enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                progressDialog.dismiss();
                if (response.body().getStatus()) {

                    try {
                        Preferences.writeObject(MobileNoVerificationOTPActivity.this, "login_data", response.body().getData());
                        Preferences.saveBoolean(MobileNoVerificationOTPActivity.this, "is_login", true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(MobileNoVerificationOTPActivity.this, MainHomeActivity.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(MobileNoVerificationOTPActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MobileNoVerificationOTPActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                Log.e("response-failure", call.toString());
                progressDialog.dismiss();
                Toast.makeText(MobileNoVerificationOTPActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the Firebase instance ID asynchronously; on failure it logs a warning and leaves
     * token as it was.
     */
    private void retriveToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "getInstanceId failed", task.getException());
                            return;
                        }
                        token = task.getResult().getToken();
                        Log.e("TAG", "getInstanceId succeeded");

                    }
                });
    }
}
