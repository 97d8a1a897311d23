/*
 * Shows the review screen inside the frame supplied by LatestBaseActivity. onCreate inflates the
 * layout, looks up the list and spinner views, then attaches a horizontal layout manager and an
 * adapter to the list. The adapter is built from two parallel collections of images and names held
 * in fields.
 */
package com.teldevio.bike.activity;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.bike.R;
import com.teldevio.bike.adapter.LanguageAdapter;
import com.teldevio.bike.adapter.ServiceProviderAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the service providers in a horizontal list. The screen is built inside the frame that
 * LatestBaseActivity provides.
 */
public class ReviewActivity extends LatestBaseActivity {
    private RecyclerView rclistsServiceProviders;
    private LinearLayoutManager linearLayoutManagerServiceProviders;
    private ServiceProviderAdapter serviceProviderAdapter;
    private Spinner spLanguage;
    private LanguageAdapter languageAdapter;
    /**
     * Parallel to serviceProviderName: the drawable at index i is shown with the name at index i,
     * so both hold four entries and must change together.
     */
    int images[] ={R.drawable.bullet,R.drawable.scooty_service,R.drawable.motercycle_service,R.drawable.scooter_service};
    ArrayList<String> serviceProviderName = new ArrayList<String>(Arrays.asList("Bullet Bike Service","Scooty Service", "Motercycle Service","Scooters Service"));
    String[] Language = {"EN","HN"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        getLayoutInflater().inflate(R.layout.activity_review, frameLayout);
        // Must run before getServiceProviderData, which uses the RecyclerView that initialize
        // looks up.
        initialize();
        getServiceProviderData();
        getLanguageData();
    }

    private void initialize() {
        rclistsServiceProviders = findViewById(R.id.rclistsServiceProviders);
        spLanguage = findViewById(R.id.spLanguage);
    }

    private void getServiceProviderData() {
        // The third argument, false, keeps the normal order, so the first provider sits at the
        // left.
        linearLayoutManagerServiceProviders = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        serviceProviderAdapter = new ServiceProviderAdapter(getApplicationContext(),images,serviceProviderName);
        rclistsServiceProviders.setLayoutManager(linearLayoutManagerServiceProviders);
        rclistsServiceProviders.setAdapter(serviceProviderAdapter);
    }

    private void getLanguageData() {

    }
}
