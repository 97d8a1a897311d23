/*
 * Same intro flow as the three-page welcome screen, with its own layout and view ids. onCreate
 * inflates activity_welcome_notification_two, finds the pager, tab strip and Skip/Next views, and
 * sends their clicks to onClick. It then binds a WelcomeToServiceAdapter over the images array and
 * links the tab strip to the pager. Skip always opens LoginActivity; Next pages forward and opens
 * LoginActivity after the final page.
 */
package com.teldevio.bike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teldevio.bike.R;
import com.teldevio.bike.adapter.WelcomeToServiceAdapter;

public class WelcomeNotificationTwoActivity extends AppCompatActivity  implements View.OnClickListener {
    private ViewPager vpWatchYourVehicleLive;
    private TabLayout tabWatchYourVehicleLive;
    private TextView tvWatchYourVehicleLiveSkip,tvWatchYourVehicleLiveNext;

    /**
     * Its length, three here, is the bound onClick compares against when deciding whether Next can
     * still advance.
     */
    final int[] images = {R.drawable.introone, R.drawable.introtwo, R.drawable.introthree};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_notification_two);

        // Views are looked up before listeners are attached, because setOnClickListener reads the
        // fields that initialize assigns.
        initialize();
        setOnClickListener();

        getWatchYourLiveData();
    }

    private void initialize() {
        vpWatchYourVehicleLive = findViewById(R.id.vpWatchYourVehicleLive);
        tabWatchYourVehicleLive = findViewById(R.id.tabWatchYourVehicleLive);
        tvWatchYourVehicleLiveSkip = findViewById(R.id.tvWatchYourVehicleLiveSkip);
        tvWatchYourVehicleLiveNext = findViewById(R.id.tvWatchYourVehicleLiveNext);

    }

    private void setOnClickListener() {
        tvWatchYourVehicleLiveSkip.setOnClickListener(this);
        tvWatchYourVehicleLiveNext.setOnClickListener(this);
    }

    private void getWatchYourLiveData() {
        WelcomeToServiceAdapter welcomeToServiceAdapter = new WelcomeToServiceAdapter(this,images);

        vpWatchYourVehicleLive.setAdapter(welcomeToServiceAdapter);
        // The true flag keeps the tabs in sync if the adapter's data set changes later.
        tabWatchYourVehicleLive.setupWithViewPager(vpWatchYourVehicleLive, true);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvWatchYourVehicleLiveSkip:
                startActivity(new Intent(WelcomeNotificationTwoActivity.this, LoginActivity.class));
                // finish() closes this screen so Back from login does not reopen the intro.
                finish();
                break;
            case R.id.tvWatchYourVehicleLiveNext:
                // Example: from page index 1, nextItem is 2, which is below 3, so the pager moves;
                // from index 2 it becomes 3 and login opens.
                int nextItem = vpWatchYourVehicleLive.getCurrentItem() + 1;
                if (nextItem < images.length) {
                    vpWatchYourVehicleLive.setCurrentItem(nextItem);
                } else {
                    startActivity(new Intent(WelcomeNotificationTwoActivity.this, LoginActivity.class));
                    finish();
                }
                break;
        }
    }
}
