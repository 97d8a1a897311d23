/*
 * Feeds a ViewPager one page per entry in the image resource array. Each page inflates the banner
 * layout, shows the resource at its position and is added to the container; the pager later
 * removes it through destroyItem.
 */
package com.teldevio.bike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.teldevio.bike.R;

public class WelcomeToServiceAdapter extends PagerAdapter {

    int[] imageId;
    Context applicationContext;
    private String productName;

    public WelcomeToServiceAdapter(Context applicationContext, int[] imageId) {
        this.imageId = imageId;
        this.applicationContext = applicationContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.benner_to_welcome_to_service, container, false);
        ImageView imageWelcomeToService = view.findViewById(R.id.imageWelcomeToService);
        // The position runs from 0 to getCount() - 1, so it always indexes within the array.
        imageWelcomeToService.setImageResource(imageId[position]);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return imageId.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a plain identity check is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
