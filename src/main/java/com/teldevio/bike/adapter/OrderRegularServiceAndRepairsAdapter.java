/*
 * Shows service entries as image-and-name cells in a RecyclerView. onCreateViewHolder inflates the
 * cell layout, and MyOrderHolder caches its image and text views. onBindViewHolder has Picasso
 * load the entry's thumbnail and sets its name. The adapter keeps the services list passed in by
 * reference, and its size is the item count.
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

public class OrderRegularServiceAndRepairsAdapter extends RecyclerView.Adapter<OrderRegularServiceAndRepairsAdapter.MyOrderHolder> {
     int[] images;
     List<ServiceDatum> services;
     Context context;

    //created constructor
    public OrderRegularServiceAndRepairsAdapter(Context context, List<ServiceDatum> services)
    {
        this.context = context;
        this.services = services;

    }
    @NonNull
    @Override
    public MyOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_regular_service_and_repairs_layout_cell,parent,false);
        return new MyOrderHolder(view);

    }

    /**
     * Picasso loads the thumbnail asynchronously at 200 by 200 pixels with the bullet drawable as
     * placeholder. Because it cancels any earlier request on the same ImageView, a recycled cell
     * does not later receive the previous entry's image.
     */
    @Override
    public void onBindViewHolder(@NonNull MyOrderHolder holder, int position)
    {
        //binding all data here
        Picasso.with(context)
                .load(services.get(position).getThumbImage())
                .resize(200, 200)
                .placeholder(R.drawable.bullet)
                .into(holder.imgOrderRegularServiceAndRepair);
        // The name is set immediately, while the image may still be loading.
        holder.tvOrderRegularServiceAndRepair.setText(services.get(position).getName());
    }
    @Override
    public int getItemCount() {
        // The services list must be non-null; an empty list shows no cells.
        return services.size();
    }
    public class MyOrderHolder extends RecyclerView.ViewHolder
    {
        ImageView imgOrderRegularServiceAndRepair;
        TextView tvOrderRegularServiceAndRepair;

        public MyOrderHolder(@NonNull View itemView)
        {
            super(itemView);
            imgOrderRegularServiceAndRepair = itemView.findViewById(R.id.imgOrderRegularServiceAndRepair);
            tvOrderRegularServiceAndRepair = itemView.findViewById(R.id.tvOrderRegularServiceAndRepair);
        }
    }
}
