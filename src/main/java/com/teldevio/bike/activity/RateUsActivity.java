/*
 * Sends a star rating and comment for one order. onCreate reads the order id and the saved token,
 * and the submit button refuses a rating of zero stars. feedbackApisCall builds a FeedbackPost,
 * with the order id as an integer and the stars as text, and posts it with the token. The screen
 * closes only when the server reports success.
 */
package com.teldevio.bike.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevio.bike.R;
import com.teldevio.bike.model.feedbackresult.FeedbackPost;
import com.teldevio.bike.model.feedbackresult.FeedbackResult;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.IRetrofit;
import com.teldevio.bike.utils.Preferences;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rates a delivered order, read from the "oderId" extra, with stars and a comment.
 */
public class RateUsActivity extends AppCompatActivity {
    RatingBar ratingBar;
    EditText etComment;
    Button btnSubmit;
    /**
     * orderId is read from the extra spelled "oderId", so the launching intent must use that exact
     * key. token comes from the saved login.
     */
    String orderId, token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);
        orderId = getIntent().getStringExtra("oderId");
        try {
            // If reading the saved login fails, the exception is only printed and token stays
            // null.
            token = Preferences.readObject(this, "login_data").getToken();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        initialize();
    }

    private void initialize() {
        ratingBar = findViewById(R.id.ratingBar);
        etComment = findViewById(R.id.etComment);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast drops any fraction. For example, 3.5 stars becomes 3, and 0.5 becomes
                // 0, which counts as no rating.
                int stars = (int) ratingBar.getRating();
                if (stars == 0) {
                    Toast.makeText(RateUsActivity.this, "Please give a rating", Toast.LENGTH_SHORT).show();
                } else {
                    feedbackApisCall(stars);
                }
            }
        });
    }

    private void feedbackApisCall(int stars) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait");
        pd.show();
        FeedbackPost feedbackPost = new FeedbackPost();
        // orderId must be a decimal integer string. For example, "42" becomes 42, and anything
        // else makes Integer.valueOf throw NumberFormatException.
        feedbackPost.setOrderId(Integer.valueOf(orderId));
        // The comment may be empty; only the stars are required.
        feedbackPost.setRatingComment(etComment.getText().toString().trim());
        // The stars are sent as text, so 4 becomes "4".
        feedbackPost.setRatingStar(String.valueOf(stars));

        IRetrofit iRetrofit = ApiClient.getRetrofitClientForAuth(this).create(IRetrofit.class);
        iRetrofit.feedbackdata(token, feedbackPost).enqueue(new Callback<FeedbackResult>() {
            @Override
            public void onResponse(Call<FeedbackResult> call, Response<FeedbackResult> response) {
                pd.dismiss();
                Toast.makeText(RateUsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getStatus()) {
                    // On a false status the screen stays open, so the user can submit again.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<FeedbackResult> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(RateUsActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
            }
        });
    }
}
