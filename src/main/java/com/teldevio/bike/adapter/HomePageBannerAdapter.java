/*
 * Supplies ViewPager banner pages, one per slider entry. instantiateItem inflates a banner layout,
 * attaches it to the container and has Picasso load the entry's thumbnail into its image view. The
 * inflated page itself serves as the page key. isViewFromObject matches it by identity, and
 * destroyItem detaches it.
 */
package com.teldevio.bike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.teldevio.bike.R;
import com.teldevio.bike.model.HomePageData.SliderDatum;

import java.util.List;

public class HomePageBannerAdapter extends PagerAdapter {
    Context applicationContext;
    List<SliderDatum> sliderData;
    List<Integer> sliderDatum;
    private String productName;

    int[] imageId;

    public HomePageBannerAdapter(Context applicationContext, List<SliderDatum> sliderData) {

        this.applicationContext = applicationContext;
        this.sliderData = sliderData;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) applicationContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View page = inflater.inflate(R.layout.main_banner_items, container, false);
        ImageView imageView = page.findViewById(R.id.image);
        // PagerAdapter expects instantiateItem to attach the page to the container itself.
        container.addView(page);

        // The image loads asynchronously, scaled to 150 by 200 pixels, with the bullet drawable
        // shown until it arrives.
        Picasso.with(applicationContext)
                .load(sliderData.get(position).getThumbImage())
                .resize(150, 200)
                .placeholder(R.drawable.bullet)
                .into(imageView);
        return page;
    }

    @Override
    public int getCount() {
        // Page count follows the list size, so the list must be non-null; an empty list yields no
        // pages.
        return sliderData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }
}
