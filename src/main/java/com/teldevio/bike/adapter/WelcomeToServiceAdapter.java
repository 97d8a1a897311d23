package com.teldevio.bike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teldevio.bike.R;

public class WelcomeToServiceAdapter extends PagerAdapter {

    int[] imageId;
    Context applicationContext;
    private String productName;

    public WelcomeToServiceAdapter(Context applicationContext, int[] imageId) {
        this.imageId = imageId;
        this.applicationContext = applicationContext;
        this.productName = productName;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.benner_to_welcome_to_service, container, false);
        ImageView imageWelcomeToService = (ImageView) view.findViewById(R.id.imageWelcomeToService);
        imageWelcomeToService.setImageResource(imageId[position]);
        ViewPager vp = (ViewPager) container;
        vp.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return imageId.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }
}
