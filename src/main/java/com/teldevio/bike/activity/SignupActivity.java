/*
 * Collects sign-up details, checks them and posts them as JSON to the sign-up service. onCreate
 * registers rules with AwesomeValidation, while onClick runs its own checks through the static
 * helpers below. When the checks pass, callSignUpWebService sends the request asynchronously
 * behind a progress dialog. On a true status it opens the OTP verification screen with the phone
 * number and user id and closes this one.
 */
package com.teldevio.bike.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.gson.JsonObject;
import com.teldevio.bike.R;
import com.teldevio.bike.model.singnup.SignupResponse;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.IRetrofit;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivity extends AppCompatActivity implements View.OnClickListener {
    Button btnContinue;
    EditText etYourName, etYourEmailId, etYourPhoneNo, etYourAddress;
    private AwesomeValidation awesomeValidation;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        initialize();
        addValidationToViews();
    }

    private void addValidationToViews() {
        //initialise entry into validator

        awesomeValidation.addValidation(this, R.id.etYourName, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.invalid_name);
        // The pattern needs at least one non-space character. "  12 Main St" passes, while a field
        // of only spaces fails. The name rule above uses the same pattern.
        awesomeValidation.addValidation(this, R.id.etYourAddress, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.invalid_address);
        // Exactly ten digits with nothing else, so "+919876543210" fails.
        awesomeValidation.addValidation(this, R.id.etYourPhoneNo, "[0-9]{10}", R.string.invalid_phone);
    }

    private void initialize() {
        btnContinue = findViewById(R.id.btnContinue);
        etYourName = findViewById(R.id.etYourName);
        etYourEmailId = findViewById(R.id.etYourEmailId);
        etYourPhoneNo = findViewById(R.id.etYourPhoneNo);
        etYourAddress = findViewById(R.id.etYourAddress);
        btnContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnContinue) {
            // Checks run in order (name, phone, address) and stop at the first failure with a
            // toast. A name or address of spaces only counts as empty.
            if (etYourName.getText().toString().trim().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Your Name", Toast.LENGTH_SHORT).show();
        } else if (!isValidMobile(etYourPhoneNo.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "Please Enter valid Mobile Number", Toast.LENGTH_SHORT).show();
        } else if (etYourAddress.getText().toString().trim().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Your Address", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JsonObject signupPost = new JsonObject();
                // The raw, untrimmed text is sent. A name typed as " Ravi " passes the trimmed
                // check above and is posted with its spaces.
                signupPost.addProperty("firstName", etYourName.getText().toString());
                signupPost.addProperty("emailId", etYourEmailId.getText().toString());
                signupPost.addProperty("mobileNumber", etYourPhoneNo.getText().toString());
                signupPost.addProperty("address", etYourAddress.getText().toString());

                // Email is optional. When it is empty the request is sent. Otherwise the trimmed
                // text must be a valid email address, or no request is made.
                if (etYourEmailId.getText().length() > 0) {
                    if (isValidEmail(etYourEmailId.getText().toString().trim())) {
                        callSignUpWebService(signupPost, "https://bikeservice.example/bikeapp/api/index.php/");
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    callSignUpWebService(signupPost, "https://bikeservice.example/bikeapp/api/index.php/");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        }
    }


    /**
     * Shows a dialog, then enqueues the call. Retrofit runs it off the main thread and delivers
     * both callbacks on the main thread, and each callback dismisses the dialog.
     */
    public void callSignUpWebService(JsonObject signupPost, String BASE_URL) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        IRetrofit iRetrofit = ApiClient.getRetrofitClientForAuth(this).create(IRetrofit.class);
        Call<SignupResponse> call = iRetrofit.postSignUpJSON(signupPost);
        call.enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                progressDialog.dismiss();
                // The server's status flag decides the path. If it is false, only the server
                // message is shown and the user stays on this screen.
                if (response.body().getStatus()) {
                    Intent otpVerification = new Intent(SignupActivity.this, MobileNoVerificationOTPActivity.class);
                    String userId = String.valueOf(response.body().getData().getUserId());
                    Toast.makeText(SignupActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The phone is sent trimmed. "id" and "userId" carry the same user id string.
                    otpVerification.putExtra("number", etYourPhoneNo.getText().toString().trim());
                    otpVerification.putExtra("id", String.valueOf(response.body().getData().getUserId()));
                    otpVerification.putExtra("userId",userId);
                    startActivity(otpVerification);
                    // Finishing removes sign-up from the back stack, so Back on the OTP screen
                    // does not return here.
                    finish();


                } else {
                    Toast.makeText(SignupActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                // Only the call object is logged; the Throwable is used for nothing except
                // choosing this path.
                Log.e("response-failure", call.toString());
                Toast.makeText(SignupActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

    // validating phone number
    public static boolean isValidPhoneNumber(String number) {
        // Only a blank string of at most ten characters is rejected here. Everything else,
        // including longer blank strings, is decided by Patterns.PHONE.
        if (number.trim().equals("") && number.length() <= 10) {
            return false;
        }
        return Patterns.PHONE.matcher(number).matches();
    }


    /**
     * Any ten-character string that is not made entirely of letters passes. "9876543210" and
     * "12345abcde" pass, "abcdefghij" fails, and a nine-digit number fails on length.
     */
    static boolean isValidMobile(String phone) {
        if (!Pattern.matches("[a-zA-Z]+", phone)) {
            return phone.length() == 10;
        }
        return false;
    }


    /**
     * An empty string fails at once; otherwise the whole string must match Android's email
     * pattern.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


}
