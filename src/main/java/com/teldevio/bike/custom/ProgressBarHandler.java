/*
 * The constructor adds one hidden, indeterminate large progress bar to the activity's content
 * view, centered, and show makes it visible.
 */
package com.teldevio.bike.custom;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * An indeterminate progress bar laid over the middle of an activity's content.
 */
public class ProgressBarHandler {
    private ProgressBar progressBar;

    public ProgressBarHandler(Activity activity) {
        // The content view is a FrameLayout, so the gravity below centers the bar. Added last, the
        // bar draws on top of the layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        // It starts GONE, so it takes no space and draws nothing until show is called.
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
