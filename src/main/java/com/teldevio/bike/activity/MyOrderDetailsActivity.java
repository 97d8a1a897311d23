/*
 * Shows one service order and lets the user hand the vehicle over or rate the service. onCreate
 * reads the saved login token, takes the order id from the launching Intent, binds the views and
 * asks the order-details endpoint for the order. The reply fills the screen and decides which
 * controls are shown: the rate button for a delivered order that has no rating yet, the rating bar
 * once a rating exists, the mechanic block once a mechanic id is set, and the hand-over button
 * while the order is not handed over. The hand-over dialog sends its text to a second endpoint.
 * Both requests run asynchronously behind a progress dialog that each callback dismisses.
 */
package com.teldevio.bike.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.teldevio.bike.R;
import com.teldevio.bike.model.handovermechanic.HandOverPost;
import com.teldevio.bike.model.handovermechanic.HandOverResult;
import com.teldevio.bike.model.ordersdetails.OrderDetailPost;
import com.teldevio.bike.model.ordersdetails.OrderDetails;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.ConstantValue;
import com.teldevio.bike.utils.IRetrofit;
import com.teldevio.bike.utils.Preferences;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderDetailsActivity extends LatestBaseActivity implements ConstantValue {
    String token;
    private Context context;
    private ImageView  imgBack;
    private TextView tvVehicleName,tvOrderId,tvOrderDate,tvVehicleNumber,tvVehicleIssues,tvServiceCenterAddress;
    private TextView tvServiceCenterNumber,tvCurrentStatus,tvTotalAmount,tvPaidAmount,tvDueAmount;
    private Button btnHandOver,btnRateUs;
    /**
     * Display copies of the order; issues and address keep the reformatted text that is shown, and
     * the amount strings are kept before parsing.
     */
    String orderId,orderDate,vehicleName,vehicleNumber,vehicleIssues,serviceCenterNumber,serviceCenterAddress,currentStatus;
    String  totalAmount,paidAmount,dueAmount,mechanicName,mechanicNumber,mechanicId,mechanicImg,handOverMsg,rating,issues,address,estimateAmt;
    private LinearLayout llMechanicDetails;
    private CircleImageView ivMechanicPic;
    private TextView tvMechanicName,tvMechanicMobNumber,tvHandedToMechanic,tvReachedToShop,tvHandOverComment,tvEstimateAmount;
    /**
     * Integer values parsed from the string fields of the details reply; dueAmt is computed from
     * the total and paid amounts, not read from the reply.
     */
    int mechanicIds,totalAmt,paidAmt,dueAmt,estimateAmount;
    private RatingBar ratingBar;
    int ratingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details);
        getSupportActionBar().hide();
        try {
            // The token is passed as the first argument of both requests below; if reading the
            // stored login throws, it stays null.
            token = Preferences.readObject(this,"login_data").getToken();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        imgBack=findViewById(R.id.imgBack);
        ratingBar=findViewById(R.id.ratingBar);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent i=getIntent();
        // The extra key is spelled "oderId", and the same key is used when RateUsActivity is
        // started. Both request methods parse this value with Integer.valueOf, so it must be a
        // decimal integer string.
        orderId=i.getStringExtra("oderId");
        // initialize must run before the listeners below and before the details reply arrives,
        // since btnRateUs, btnHandOver and every view written in the callback are null until then.
        initialize();
        orderDetailsApisCall();
        btnRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyOrderDetailsActivity.this,RateUsActivity.class);
                        intent.putExtra("oderId",orderId);
                        startActivity(intent);
            }
        });
        btnHandOver.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(MyOrderDetailsActivity.this);
                View promptsView = inflater.inflate(R.layout.prompts, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderDetailsActivity.this);
                builder.setView(promptsView);
                final EditText userIssues = promptsView.findViewById(R.id.etIssues);

                // With setCancelable(false) the dialog closes only through its two buttons. The
                // positive button still closes it when the text is rejected, so the user must tap
                // Hand Over again to retry.
                builder.setCancelable(false).setPositiveButton("Hand Over",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {

                                String issues=userIssues.getText().toString().trim();
                                boolean cancel=false;

                                // Text that is empty after trimming, such as "   ", is not sent;
                                // only a toast is shown.
                                if (userIssues.getText().toString().trim().length()==0) {
                                    cancel=true;
                                    Toast.makeText(MyOrderDetailsActivity.this,"Issues required",Toast.LENGTH_SHORT).show();
                                }

                                if (!cancel) {
                                    handovertoMechanicApisCall(issues);
                                }

                            }
                        })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        dialog.cancel();
                                    }
                                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Opens the soft keyboard with the dialog so the issues field can be typed into at
                // once.
                alertDialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            }
        });

    }

    /**
     * Sends a hand-over for orderId with the flag "Yes" and the user's text as the message. When
     * the reply status is true, the server message is toasted and the order list is started on top
     * of this screen, which is not finished. When the status is false, only the progress dialog is
     * dismissed and nothing is shown.
     */
    private void handovertoMechanicApisCall(String handOverIssues) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait");
        pd.show();
        HandOverPost handOverPost=new HandOverPost();
        handOverPost.setOrderId(Integer.valueOf(orderId));
        handOverPost.setHandeedOver("Yes");
        handOverPost.setHandeedOverMessage(handOverIssues);

        IRetrofit iRetrofit = ApiClient.getRetrofitClientForAuth(MyOrderDetailsActivity.this).create(IRetrofit.class);
        Call<HandOverResult> call = iRetrofit.handOverMechanic(token,handOverPost);
        call.enqueue(new Callback<HandOverResult>() {
            @Override
            public void onResponse(Call<HandOverResult> call, Response<HandOverResult> response) {
                pd.dismiss();

                if (response.body().getStatus()) {
                    Toast.makeText(MyOrderDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(MyOrderDetailsActivity.this,MyOrderActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<HandOverResult> call, Throwable t) {
                pd.dismiss();
                // The hand-over was not recorded: the user is told so.
                Toast.makeText(MyOrderDetailsActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Posts orderId to the details endpoint and fills every view from the reply's data object on
     * the main thread. The visibility rules at the end only show or hide the controls they name,
     * so any control they do not touch keeps the visibility set in the layout.
     */
    private void orderDetailsApisCall() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait");
        pd.show();
        OrderDetailPost orderDetailPost=new OrderDetailPost();
        orderDetailPost.setOrderId(Integer.valueOf(orderId));

        IRetrofit iRetrofit = ApiClient.getRetrofitClientForAuth(MyOrderDetailsActivity.this).create(IRetrofit.class);
        Call<OrderDetails> call = iRetrofit.getOrderDetailsData(token,orderDetailPost);
        call.enqueue(new Callback<OrderDetails>() {
            @Override
            public void onResponse(Call<OrderDetails> call, Response<OrderDetails> response) {
                pd.dismiss();

                tvVehicleName.setText(response.body().getData().getVehicleName());
                tvOrderId.setText(response.body().getData().getId());
                tvOrderDate.setText(response.body().getData().getOrderCreated());
                tvVehicleNumber.setText(response.body().getData().getVehicleRegistration());
                // Line breaks in the issue list become " , " so it reads on one line:
                // "Brake\nChain" shows as "Brake , Chain". The address is split on "\r\n" instead.
                issues=response.body().getData().getVehicleIssue().replaceAll("\n", " , ");
                tvVehicleIssues.setText(issues);
                address=response.body().getData().getAgencyAddress().replaceAll("\r\n" , " , ");
                tvServiceCenterAddress.setText(address);
                tvServiceCenterNumber.setText(response.body().getData().getAgencyPhone());
                totalAmount=response.body().getData().getAmountCreated();
                paidAmount=response.body().getData().getAmountPaid();
                estimateAmt=response.body().getData().getEstimateAmount();
                // The amounts must be integer strings for parseInt. For example, amountCreated
                // "1500" and amountPaid "500" give dueAmt 1000, shown as "₹ 1000".
                totalAmt=Integer.parseInt(totalAmount);
                paidAmt=Integer.parseInt(paidAmount);
                dueAmt=totalAmt-paidAmt;
                // Any exception thrown while setting the estimate is swallowed, and the view keeps
                // its earlier text.
                try {
                    tvEstimateAmount.setText(estimateAmt);
                }catch(Exception e){

                }

                // Total and paid are shown exactly as received; only the due figure is the
                // computed int.
                tvTotalAmount.setText("₹ "+totalAmount);
                tvPaidAmount.setText("₹ "+paidAmount);
                tvDueAmount.setText("₹ "+dueAmt);
                mechanicIds=Integer.parseInt(response.body().getData().getMechanicId());

                String orderStatus = response.body().getData().getOrderStatus();
                // Upper-cases only the first character, so "delivered" becomes "Delivered"; the
                // status must be at least one character long.
                String capitalizedText = orderStatus.substring(0, 1).toUpperCase() +
                        orderStatus.substring(1);
                tvCurrentStatus.setText(capitalizedText);
                ratingValue=Integer.parseInt(response.body().getData().getRatingStar());
                tvHandedToMechanic.setText(response.body().getData().getHandeedOver());
                tvReachedToShop.setText(response.body().getData().getVehicleReached());
                tvHandOverComment.setText(response.body().getData().getHandeedOverMessage());

                // The match ignores case, so "Delivered" and "DELIVERED" both show the rate
                // button.
                if(response.body().getData().getOrderStatus().equalsIgnoreCase("delivered")){
                    btnRateUs.setVisibility(View.VISIBLE);
                }

                // This check runs after the delivered check, so an existing rating hides the rate
                // button again even for a delivered order and shows the stored stars instead; a
                // rating of 0 leaves both as they were.
                if(ratingValue>0){
                    ratingBar.setVisibility(View.VISIBLE);
                    btnRateUs.setVisibility(View.GONE);

                    ratingBar.setRating(ratingValue );
                }

                // A mechanic id of 0 or less leaves the mechanic block at its layout visibility; a
                // positive id shows it and loads the mechanic's photo with Glide.
                if(mechanicIds>0){
                    llMechanicDetails.setVisibility(View.VISIBLE);
                    Glide.with(MyOrderDetailsActivity.this).load(response.body().getData().getMechanicImage())
                            .into(ivMechanicPic);
                    tvMechanicName.setText(response.body().getData().getMechanicName());
                    tvMechanicMobNumber.setText(response.body().getData().getMechanicPhone());
                }
                // "No" shows the hand-over button and "Yes" hides it, with case ignored; any other
                // value leaves it as the layout set it.
                if(response.body().getData().getHandeedOver().equalsIgnoreCase("No")){
                    btnHandOver.setVisibility(View.VISIBLE);
                }
                if(response.body().getData().getHandeedOver().equalsIgnoreCase("Yes")) {
                    btnHandOver.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<OrderDetails> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(MyOrderDetailsActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Binds every view written by the details callback and both action buttons; onCreate calls it
     * before any of them is used.
     */
    private void initialize() {
        tvVehicleName=findViewById(R.id.tvVehicleName);
        tvOrderId=findViewById(R.id.tvOrderId);
        tvOrderDate=findViewById(R.id.tvOrderDate);
        tvVehicleNumber=findViewById(R.id.tvVehicleNumber);
        tvVehicleIssues=findViewById(R.id.tvVehicleIssues);
        tvServiceCenterAddress=findViewById(R.id.tvServiceCenterAddress);
        tvServiceCenterNumber=findViewById(R.id.tvServiceCenterNumber);
        tvCurrentStatus=findViewById(R.id.tvCurrentStatus);
        tvTotalAmount=findViewById(R.id.tvTotalAmount);
        tvPaidAmount=findViewById(R.id.tvPaidAmount);
        tvDueAmount=findViewById(R.id.tvDueAmount);
        btnHandOver=findViewById(R.id.btnHandOver);
        btnRateUs=findViewById(R.id.btnRateUs);
        llMechanicDetails=findViewById(R.id.llMechanicDetails);
        ivMechanicPic=findViewById(R.id.ivMechanicPic);
        tvMechanicName=findViewById(R.id.tvMechanicName);
        tvMechanicMobNumber=findViewById(R.id.tvMechanicMobNumber);
        tvHandedToMechanic=findViewById(R.id.tvHandedToMechanic);
        tvReachedToShop=findViewById(R.id.tvReachedToShop);
        tvHandOverComment=findViewById(R.id.tvHandOverComment);
        tvEstimateAmount=findViewById(R.id.tvEstimateAmount);

    }
}
