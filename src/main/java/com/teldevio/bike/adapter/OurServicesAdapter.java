/*
 * Shows the services list as image-and-name cells in a RecyclerView. onCreateViewHolder inflates
 * our_service_layout_cell, and MyOurServicesHolder caches its image and text views.
 * onBindViewHolder loads each entry's thumbnail with Picasso and sets its name. The list passed in
 * is held directly, and its size is the item count.
 */
package com.teldevio.bike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.teldevio.bike.R;
import com.teldevio.bike.model.HomePageData.ServiceDatum;

import java.util.List;

public class OurServicesAdapter extends RecyclerView.Adapter<OurServicesAdapter.MyOurServicesHolder>
{
    List<ServiceDatum> services;
    Context context;

    //created constructor
    public OurServicesAdapter(Context context, List<ServiceDatum> services)
    {
        this.context = context;
        this.services = services;
    }

    @NonNull
    @Override
    public MyOurServicesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.our_service_layout_cell,parent,false);
        return new MyOurServicesHolder(view);
    }

    /**
     * The thumbnail is fetched asynchronously, scaled to 200 by 200 pixels, with the bullet
     * drawable shown until it loads. Picasso drops any pending request on a reused ImageView, so
     * scrolling does not mix images.
     */
    @Override
    public void onBindViewHolder(@NonNull MyOurServicesHolder holder, int position) {
        //binding all data here
        Picasso.with(context)
                .load(services.get(position).getThumbImage())
                .resize(200, 200)
                .placeholder(R.drawable.bullet)
                .into(holder.imgOurServices);
        // Text is set synchronously, so the name can appear before its image.
        holder.tvOurServices.setText(services.get(position).getName());
    }
    @Override
    public int getItemCount() {
        // services must be non-null; an empty list renders nothing.
        return services.size();
    }
    public class MyOurServicesHolder extends RecyclerView.ViewHolder
    {
        ImageView imgOurServices;
        TextView tvOurServices;

        public MyOurServicesHolder(@NonNull View itemView)
        {
            super(itemView);
            imgOurServices = itemView.findViewById(R.id.imgOurServices);
            tvOurServices = itemView.findViewById(R.id.tvOurServices);
        }
    }
}
