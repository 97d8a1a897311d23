/*
 * Shows the bike service home screen: it reads a stored login token, binds its views, then fetches
 * home page data from the server. On a successful response, slider data drives a banner pager with
 * tab indicators that a Timer advances, and service data fills two horizontal lists whose taps
 * open AddVehicleActivity for the tapped service. A successful home response also triggers a
 * second request, sent with the token, whose special-offers text fills tvOffersData. A language
 * spinner backed by LanguageAdapter reports choices back through onSelectedItem, which applies the
 * locale and recreates the screen. The timer field is shared between the home response callback
 * and onDestroy, which cancels it.
 */
package com.teldevio.bike.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teldevio.bike.R;
import com.teldevio.bike.adapter.HomePageBannerAdapter;
import com.teldevio.bike.adapter.LanguageAdapter;
import com.teldevio.bike.adapter.OrderRegularServiceAndRepairsAdapter;
import com.teldevio.bike.adapter.OurServicesAdapter;
import com.teldevio.bike.custom.RecyclerTouchListener;
import com.teldevio.bike.model.HomePageData.HomeData;
import com.teldevio.bike.model.HomePageData.ServiceDatum;
import com.teldevio.bike.model.HomePageData.SliderDatum;
import com.teldevio.bike.model.userdetail.UserDetails;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.IRetrofit;
import com.teldevio.bike.utils.LocaleHelper;
import com.teldevio.bike.utils.Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen hosted inside LatestBaseActivity; it implements LanguageAdapter.OnItemSelected so
 * the spinner's adapter can call onSelectedItem with the chosen code.
 */
public class MainHomeActivity extends LatestBaseActivity implements View.OnClickListener, LanguageAdapter.OnItemSelected{
    private TextView tvOffersData;
    private HomePageBannerAdapter homePageBannerAdapter;
    private OurServicesAdapter ourServicesAdapter;
    private ViewPager vpHomePage;
    private TabLayout tabLayoutHomePage;
    final int[] Image = {R.drawable.banner_image, R.drawable.banner_image, R.drawable.banner_image};
    private RecyclerView rvlistsYouCanOrderRegularServiceAndRepairs, rvlistsOurServices;
    LinearLayoutManager linearLayoutManagerYouCanOrderRegularServiceAndRepairs, linearLayoutManagerOurServices;
    private OrderRegularServiceAndRepairsAdapter orderRegularServiceAndRepairsAdapter;
    final int[] orderImage = {R.drawable.scooter, R.drawable.motercycle, R.drawable.scooty};
    final int[] ourImage = {R.drawable.bullet, R.drawable.breakdown, R.drawable.routine_services};
    ArrayList orderRegularServiceName = new ArrayList<>(Arrays.asList("Scooters", "Motorcycles", "Scooty"));
    ArrayList ourServicesName = new ArrayList<>(Arrays.asList
            ("Bullet Bike Services", "Breakdown", "Routine Services"));
    private Spinner spLanguage;
    private String mLanguageCode;
    private LanguageAdapter languageAdapter;
    /**
     * Spinner entries; index 0 is "EN" and index 1 is "HI", matching the position switch in
     * onCreate and the setSelection indices in onSelectedItem.
     */
    String[] Language = {"EN", "HI"};
    final int[] images = {R.drawable.sliderone, R.drawable.slidertwo, R.drawable.sliderthree};
    /**
     * token is set in onCreate from stored login data and stays null if that read fails;
     * getUserDetailsApisCall sends it as it is.
     */
    String token, deviceId;
    /**
     * Set only by a successful home response; both service lists' click handlers index into it by
     * adapter position.
     */
    List<ServiceDatum> serviceDataArrayList;
    List<SliderDatum> sliderDatalist;
    /**
     * Created in the home response callback and cancelled in onDestroy.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the inherited frameLayout rather than set as the whole
        // content, so the home views sit inside the container the base activity provides.
        getLayoutInflater().inflate(R.layout.activity_main_home, frameLayout);
        tvOffersData = findViewById(R.id.tvOffersData);

        try {
            // readObject deserializes the saved login object; on IOException or
            // ClassNotFoundException the trace is printed and token is left unset.
            token = Preferences.readObject(this, "login_data").getToken();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // initialize must run first because the spinner listener below and the API callbacks use
        // the views it looks up.
        initialize();
        getViewPagerData();
        getYouCanOrderRegularServiceAndRepairsData();
        getOurServicesData();
        callHomePageApi();

        // The listener only records mLanguageCode ("en" for position 0, "hi" for 1) and changes no
        // locale itself; any other position keeps the previous code.
        spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        mLanguageCode = "en";
                        break;
                    case 1:
                        mLanguageCode = "hi";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The adapter receives this activity as its OnItemSelected callback, which is where a
        // language choice is actually applied.
        getLanguageData();
    }

    private void setEnglishLanguage() {
        LocaleHelper.setLocale(MainHomeActivity.this, mLanguageCode);
        Toast.makeText(getApplicationContext(), "English Language !", Toast.LENGTH_LONG).show();
    }

    /**
     * Applies the code through the base class's setLanguage, then recreate rebuilds the activity
     * so its resources load under the new locale.
     */
    private void setLanguageHindi(String hi) {

        setLanguage(hi);
        recreate();
    }

    /**
     * Changes the locale only when lang is non-empty and differs from the current configuration
     * language; for example, current "en" with lang "hi" sets the default Locale and updates
     * resources, while lang "en" changes nothing.
     */
    public void changeLang(String lang) {
        Configuration config = getBaseContext().getResources().getConfiguration();
        if (!"".equals(lang) && !config.locale.getLanguage().equals(lang)) {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration configuration = new Configuration(config);
            configuration.locale = locale;
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * Follows the same path as setLanguageHindi: setLanguage, then recreate.
     */
    private void setLanguageEng(String en) {
        setLanguage(en);
        recreate();
    }

    @Override
    public void onClick(View v) {

    }

    private void initialize() {
        vpHomePage = findViewById(R.id.vpHomePage);
        // With clipping off, the 20 px side padding lets neighbouring banners show at the edges,
        // and the 20 px page margin separates them.
        vpHomePage.setClipToPadding(false);
        vpHomePage.setPadding(20, 0, 20, 0);
        vpHomePage.setPageMargin(20);
        tabLayoutHomePage = findViewById(R.id.tabLayoutHomePage);
        rvlistsYouCanOrderRegularServiceAndRepairs = findViewById(R.id.rvlistsYouCanOrderRegularServiceAndRepairs);
        rvlistsOurServices = findViewById(R.id.rvlistsOurServices);
        spLanguage = findViewById(R.id.spLanguage);
    }

    private void getYouCanOrderRegularServiceAndRepairsData() {
    }

    private void getLanguageData() {
        languageAdapter = new LanguageAdapter(getApplicationContext(), Language, MainHomeActivity.this);
        spLanguage.setAdapter(languageAdapter);
    }

    /**
     * The comparison ignores case so the "EN"/"HI" entries match; for example "HI" becomes "hi",
     * goes to setLanguageHindi, and the spinner is set to index 1.
     */
    @Override
    public void onSelectedItem(String selectedLang) {
        if (selectedLang.equalsIgnoreCase("en")) {
            setLanguageEng(selectedLang.toLowerCase());
            spLanguage.setSelection(0);
        }
        if (selectedLang.equalsIgnoreCase("hi")) {
            setLanguageHindi(selectedLang.toLowerCase());
            spLanguage.setSelection(1);

        }
    }

    private void getViewPagerData() {
    }

    private void getOurServicesData() {
    }


    /**
     * Shows a progress dialog, then enqueues the request asynchronously; Retrofit on Android
     * delivers both callbacks on the main thread, so they may touch views directly.
     */
    public void callHomePageApi() {
     final    ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait while we fetching data");
        progressDialog.show();

        IRetrofit iRetrofit = ApiClient.getRetrofitClientForAuth(this).create(IRetrofit.class);
        Call<HomeData>
                homePageCall = iRetrofit.getHomePageData();

        homePageCall.enqueue(new Callback<HomeData>() {
            @Override
            public void onResponse(Call<HomeData> call, Response<HomeData> response) {

                try {
                    // The dialog is dismissed before any parsing, so it still closes if a later
                    // step throws into the catch below.
                    progressDialog.dismiss();

                    if (response.isSuccessful()) {

                        // A missing body or data object throws here, and the exception is only
                        // printed by the catch at the end.
                        serviceDataArrayList = response.body().getData().getServiceData();

                        sliderDatalist = response.body().getData().getSliderData();

                        HomePageBannerAdapter adapter = new HomePageBannerAdapter(MainHomeActivity.this, sliderDatalist);
                        vpHomePage.setAdapter(adapter);
                        // setupWithViewPager turns the tabs into page indicators, and the true
                        // flag makes them refresh when the adapter's data changes.
                        tabLayoutHomePage.setupWithViewPager(vpHomePage, true);

                        // Advances the banner by one page every two seconds
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the Timer's background thread, so the page
                                // change is posted to the main thread, where views may be touched.
                                // The cycle runs over the banners that the server sent.
                                tabLayoutHomePage.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The guard avoids a modulo by zero when no slides arrive;
                                        // with 3 slides the pages go 0, 1, 2, 0.
                                        if (adapter.getCount() > 0)
                                            vpHomePage.setCurrentItem((vpHomePage.getCurrentItem() + 1) % adapter.getCount());
                                    }
                                });
                            }
                        };

                        timer = new Timer();
                        // The first advance comes 2000 ms after scheduling, then one every 2000
                        // ms.
                        timer.schedule(timerTask, 2000, 2000);

                       // User details are requested only after a successful home response, under
                       // their own progress dialog.
                       getUserDetailsApisCall();

                        linearLayoutManagerOurServices = new LinearLayoutManager(getApplicationContext(),
                                LinearLayoutManager.HORIZONTAL, false);
                        ourServicesAdapter = new OurServicesAdapter(getApplicationContext(),
                                serviceDataArrayList);
                        rvlistsOurServices.setLayoutManager(linearLayoutManagerOurServices);
                        rvlistsOurServices.setAdapter(ourServicesAdapter);

                    }

                    // This listener is attached whether or not the response succeeded; a tap maps
                    // the adapter position to the same index in serviceDataArrayList and passes
                    // that service's id and name as SERVICE_TYPE and SERVICE_NAME.
                    rvlistsOurServices.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), rvlistsOurServices, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, int position) {

                            Intent intent = new Intent(MainHomeActivity.this, AddVehicleActivity.class);
                            intent.putExtra("SERVICE_TYPE", serviceDataArrayList.get(position).getId());
                            intent.putExtra("SERVICE_NAME", serviceDataArrayList.get(position).getName());
                            startActivity(intent);
                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }));


                    linearLayoutManagerYouCanOrderRegularServiceAndRepairs = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    // This adapter gets the same service list as the Our Services list, so both
                    // lists show the same entries.
                    orderRegularServiceAndRepairsAdapter = new OrderRegularServiceAndRepairsAdapter(getApplicationContext(), serviceDataArrayList);
                    rvlistsYouCanOrderRegularServiceAndRepairs.setLayoutManager(linearLayoutManagerYouCanOrderRegularServiceAndRepairs);
                    rvlistsYouCanOrderRegularServiceAndRepairs.setAdapter(orderRegularServiceAndRepairsAdapter);
                    // Taps here start AddVehicleActivity with the same extras as the other list.
                    rvlistsYouCanOrderRegularServiceAndRepairs.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), rvlistsYouCanOrderRegularServiceAndRepairs, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, int position) {

                            Intent intent = new Intent(MainHomeActivity.this, AddVehicleActivity.class);
                            intent.putExtra("SERVICE_TYPE", serviceDataArrayList.get(position).getId());
                            intent.putExtra("SERVICE_NAME", serviceDataArrayList.get(position).getName());
                            startActivity(intent);
                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }));

                } catch (Exception ex) {

                    // Errors are only printed; the user gets no message, and the dialog is already
                    // closed.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<HomeData> call, Throwable t) {
                // Retrofit calls onFailure for network or conversion errors; HTTP error statuses
                // arrive in onResponse with isSuccessful false.
                Log.e("response-failure", call.toString());
                Toast.makeText(MainHomeActivity.this, "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // The banner timer's thread would otherwise keep running and hold this screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends the stored token to getUserDetails under a separate progress dialog; only a successful
     * response changes tvOffersData.
     */
    private void getUserDetailsApisCall() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait while we fetching data");
        progressDialog.show();

        IRetrofit iRetrofit = ApiClient.getRetrofitClientForAuth(this).create(IRetrofit.class);
        Call<UserDetails> userDetailsCall = iRetrofit.getUserDetails(token);

        userDetailsCall.enqueue(new Callback<UserDetails>() {
            @Override
            public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {

                progressDialog.dismiss();

                if (response.isSuccessful()) {
                    // The shown text is the specialOffers value nested in the response's config
                    // data.
                    tvOffersData.setText(response.body().getData().getConfigData().getSpecialOffers());
                }
            }

            @Override
            public void onFailure(Call<UserDetails> call, Throwable t) {
                // On failure only the dialog is closed, so tvOffersData keeps whatever text it
                // had.
                progressDialog.dismiss();
            }
        });
    }
}
