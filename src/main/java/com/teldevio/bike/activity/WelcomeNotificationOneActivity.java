/*
 * Runs the intro pages shown before login. A ViewPager shows one page per image, with a TabLayout
 * linked to it as page dots. Next moves one page forward and opens login after the last page. Skip
 * opens login at once. Both routes finish this screen.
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

import java.util.Timer;

public class WelcomeNotificationOneActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager vpWelcomeToBikeService;
    private TabLayout tabWelcomeToBikeService;
    private TextView tvWelcomeToBikeServiceNext, tvWelcomeToBikeServiceSkip;
    /**
     * The number of entries sets the page count and the limit that Next checks.
     */
    final int[] images = {R.drawable.introone, R.drawable.introtwo, R.drawable.introthree};
    Timer timer;
    int currentPage = 0;
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_notification_one);
        initialize();
        setOnClickListener();
        getWelcomeToBikeServiceData();
    }

    private void initialize() {
        vpWelcomeToBikeService = findViewById(R.id.vpWelcomeToBikeService);
        tabWelcomeToBikeService = findViewById(R.id.tabWelcomeToBikeService);
        tvWelcomeToBikeServiceSkip = findViewById(R.id.tvWelcomeToBikeServiceSkip);
        tvWelcomeToBikeServiceNext = findViewById(R.id.tvWelcomeToBikeServiceNext);
    }

    private void setOnClickListener() {
        tvWelcomeToBikeServiceSkip.setOnClickListener(this);
        tvWelcomeToBikeServiceNext.setOnClickListener(this);
    }

    private void getWelcomeToBikeServiceData() {
        WelcomeToServiceAdapter welcomeToServiceAdapter = new WelcomeToServiceAdapter(WelcomeNotificationOneActivity.this, images);
        vpWelcomeToBikeService.setAdapter(welcomeToServiceAdapter);
        // The true flag makes the tabs rebuild when the pager's adapter changes.
        tabWelcomeToBikeService.setupWithViewPager(vpWelcomeToBikeService, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvWelcomeToBikeServiceNext:
                // With three images, Next on index 0 goes to index 1. Next on index 2 gives 3,
                // which is not below 3, so login opens.
                int current = vpWelcomeToBikeService.getCurrentItem() + 1;
                if (current < images.length) {
                    vpWelcomeToBikeService.setCurrentItem(current);
                } else {
                    startActivity(new Intent(WelcomeNotificationOneActivity.this, LoginActivity.class));
                    // Finishing keeps the intro out of the back stack, so Back on login does not
                    // return here.
                    finish();
                }
                break;
            case R.id.tvWelcomeToBikeServiceSkip:
                startActivity(new Intent(WelcomeNotificationOneActivity.this, LoginActivity.class));
                finish();
                break;
        }

    }
}
