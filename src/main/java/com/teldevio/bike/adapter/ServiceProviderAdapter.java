/*
 * Shows service providers as image-and-name cells, pairing a drawable id array with a list of
 * names by position. onCreateViewHolder inflates the cell layout, and MyServiceProviderHolder
 * caches its views. onBindViewHolder sets the drawable and the name for each position. Only the
 * names list decides how many cells exist.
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

import com.teldevio.bike.R;

import java.util.ArrayList;

public class ServiceProviderAdapter extends RecyclerView.Adapter<ServiceProviderAdapter.MyServiceProviderHolder> {
    int[] images;
    ArrayList<String> serviceProviderName;
    Context context;

    //created constructor
    public ServiceProviderAdapter(Context context, int[] images, ArrayList<String> serviceProviderName)
    {
        this.context = context;
        this.images = images;
        this.serviceProviderName = serviceProviderName;
    }

    @NonNull
    @Override
    public MyServiceProviderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_provider_layout_cell,parent,false);
        return new MyServiceProviderHolder(view);
    }

    /**
     * The image comes from images at the same index as the name, so images needs at least as many
     * entries as serviceProviderName. For example, three names with two images throw on the third
     * cell.
     */
    @Override
    public void onBindViewHolder(@NonNull MyServiceProviderHolder holder, int position)
    {
        //binding all data here
        holder.imgServiceProvider.setImageResource(images[position]);
        // The name is read from the list by the same position used for the image.
        holder.tvServiceProvider.setText(serviceProviderName.get(position));
    }

    @Override
    public int getItemCount()
    {
        // Extra entries in images beyond the names count are never shown.
        return  serviceProviderName.size();
    }

    public class MyServiceProviderHolder extends RecyclerView.ViewHolder
    {
        ImageView imgServiceProvider;
        TextView tvServiceProvider;

        public MyServiceProviderHolder(@NonNull View itemView)
        {
            super(itemView);
            imgServiceProvider = itemView.findViewById(R.id.imgServiceProvider);
            tvServiceProvider = itemView.findViewById(R.id.tvServiceProvider);
        }
    }
}
