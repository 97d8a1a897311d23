/*
 * Retrofit service interface. Each method maps to a path resolved against ConstantValue.BASEURL
 * and returns a Call that does nothing until it is executed or enqueued. Bodies are JsonObject
 * values or model classes turned into JSON by the configured converter. Methods with a "token"
 * @Header send the caller's token on that request; the others carry no per-call auth header.
 */
package com.teldevio.bike.utils;

import com.google.gson.JsonObject;
import com.teldevio.bike.model.HomePageData.HomeData;
import com.teldevio.bike.model.LatLongPost;
import com.teldevio.bike.model.Result;
import com.teldevio.bike.model.bookinglistdata.BookingList;
import com.teldevio.bike.model.feedbackresult.FeedbackPost;
import com.teldevio.bike.model.feedbackresult.FeedbackResult;
import com.teldevio.bike.model.handovermechanic.HandOverPost;
import com.teldevio.bike.model.handovermechanic.HandOverResult;
import com.teldevio.bike.model.loginres.LoginRes;
import com.teldevio.bike.model.orderbooking.Order;
import com.teldevio.bike.model.orderbooking.OrderBook;
import com.teldevio.bike.model.ordersdetails.OrderDetailPost;
import com.teldevio.bike.model.ordersdetails.OrderDetails;
import com.teldevio.bike.model.profileupdate.ProfileUpdate;
import com.teldevio.bike.model.servicelist.ServiceListData;
import com.teldevio.bike.model.servicelist.ServiceListPost;
import com.teldevio.bike.model.serviceproviderlist.ServiceLatLong;
import com.teldevio.bike.model.singnup.SignupResponse;
import com.teldevio.bike.model.userdetail.UserDetails;
import com.teldevio.bike.model.vehicleaddresult.VehicleAddRes;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IRetrofit {

    /**
     * Only signup pins explicit JSON Accept and Content-Type headers; the other calls take the
     * content type from the converter.
     */
    @POST("user/signup")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Call<SignupResponse> postSignUpJSON(@Body JsonObject body);

    @POST("user/loginWithOtp")
    Call<Result> postMobileVerification(@Body JsonObject body);

    @POST("user/loginWithMobileOtp")
    Call<LoginRes> postOTPMobileVerification(@Body JsonObject body);

    @POST("user/VerifiyMobileOtp")
    Call<LoginRes> postOTPJson(@Body JsonObject body);

    /**
     * A POST with no body; the server returns the home data from the path alone.
     */
    @POST("slider/getAllHomeData")
    Call<HomeData> getHomePageData();

    @POST("serviceagency/getAllAgencyListByVehicle")
    Call<ServiceLatLong> getNearestServiceProvider(@Body LatLongPost latLongPost);

    /**
     * The token is passed on each call, so the caller must supply a current value every time.
     */
    @POST("booking/getBookingDetail")
    Call<OrderDetails> getOrderDetailsData(@Header(value = "token") String token, @Body OrderDetailPost orderDetailPost);

    /**
     * A GET, so the token header is the only input.
     */
    @GET("booking/getAllBooking")
    Call<BookingList> getOrderBookList(@Header(value = "token") String token);

    @POST("uservehicle/insertVehicleData")
    Call<VehicleAddRes> insertVehicleData(@Body JsonObject body);

    @POST("booking/insertBooking")
    Call<Order> serviceBooking(@Header(value = "token") String token, @Body OrderBook orderBook);

    @POST("booking/insertReview")
    Call<FeedbackResult> feedbackdata(@Header(value = "token") String token, @Body FeedbackPost feedbackPost);

    @POST("booking/updateHandedOrder")
    Call<HandOverResult> handOverMechanic(@Header(value = "token") String token, @Body HandOverPost handOverPost);

    /**
     * Unlike the other vehicle and booking reads, this call sends no token, only the posted body.
     */
    @POST("uservehicle/getVehicleListByUserid")
    Call<ServiceListData> getUserVehicleList(@Body ServiceListPost userVehicleListPost);

    @GET("user/getUserDetailById")
    Call<UserDetails> getUserDetails(@Header(value = "token") String token);

    /**
     * Multipart: the file part carries its own name and filename from MultipartBody.Part, while
     * firstName and address become text parts named by their annotations. The header map supplies
     * any auth headers, for example the token.
     */
    @Multipart
    @POST("user/profileUpdate")
    Call<ProfileUpdate> addProfileData(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part file, @Part("firstName") RequestBody firstName, @Part("address") RequestBody address);
}
