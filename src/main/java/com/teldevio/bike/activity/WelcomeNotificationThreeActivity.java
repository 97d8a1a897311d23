/*
 * Shows a paged intro of three drawables with a dot-style tab strip, then hands off to
 * LoginActivity. onCreate inflates the layout, finds the pager, tab strip and Skip/Next text
 * views, and routes both clicks to this activity's onClick. It then wraps the images array in a
 * WelcomeToServiceAdapter and binds the tab strip to the pager. Skip goes straight to login. Next
 * moves one page at a time and goes to login once the last page is passed.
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

public class WelcomeNotificationThreeActivity extends AppCompatActivity  implements View.OnClickListener {
    private ViewPager vpBikeServiceProgressUpdates;
    private TabLayout tabBikeServiceProgressUpdates;
    private TextView tvBikeServiceProgressUpdatesSkip,tvBikeServiceProgressUpdatesNext;

    /**
     * Drawable ids handed to the pager adapter; onClick also uses its length to decide when Next
     * stops paging and opens login.
     */
    final int[] images = {R.drawable.introone, R.drawable.introtwo, R.drawable.introthree};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_notification_three);

        // setContentView must run first so findViewById can see the views, and initialize must run
        // before setOnClickListener, which uses the fields it fills.
        initialize();
        setOnClickListener();

        getBikeServicePrograssUpdateData();
    }

    private void initialize() {
        vpBikeServiceProgressUpdates = findViewById(R.id.vpBikeServiceProgressUpdates);
        tabBikeServiceProgressUpdates = findViewById(R.id.tabBikeServiceProgressUpdates);
        tvBikeServiceProgressUpdatesSkip = findViewById(R.id.tvBikeServiceProgressUpdatesSkip);
        tvBikeServiceProgressUpdatesNext = findViewById(R.id.tvBikeServiceProgressUpdatesNext);

    }

    private void setOnClickListener() {
        tvBikeServiceProgressUpdatesSkip.setOnClickListener(this);
        tvBikeServiceProgressUpdatesNext.setOnClickListener(this);
    }

    private void getBikeServicePrograssUpdateData() {
        WelcomeToServiceAdapter welcomeToServiceAdapter = new WelcomeToServiceAdapter(this,images);

        vpBikeServiceProgressUpdates.setAdapter(welcomeToServiceAdapter);
        // Passing true makes the tab strip rebuild its tabs whenever the pager's adapter reports a
        // data change.
        tabBikeServiceProgressUpdates.setupWithViewPager(vpBikeServiceProgressUpdates, true);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBikeServiceProgressUpdatesSkip:
                startActivity(new Intent(WelcomeNotificationThreeActivity.this, LoginActivity.class));
                // Finishing removes the intro from the back stack, so Back from the login screen
                // does not return here.
                finish();
                break;
            case R.id.tvBikeServiceProgressUpdatesNext:
                // Example: on the third page getCurrentItem is 2, so nextItem is 3; that is not
                // below images.length, so the else branch opens login instead of paging.
                int nextItem = vpBikeServiceProgressUpdates.getCurrentItem() + 1;
                if (nextItem < images.length) {
                    vpBikeServiceProgressUpdates.setCurrentItem(nextItem);
                } else {
                    startActivity(new Intent(WelcomeNotificationThreeActivity.this, LoginActivity.class));
                    finish();
                }
                break;
        }
    }
}
