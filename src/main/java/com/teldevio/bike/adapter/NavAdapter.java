/*
 * Fills the navigation drawer list from two resource arrays, menu titles and icons, paired by
 * index. The constructor reads both arrays once. onBindViewHolder sets the title and icon for a
 * position and makes the whole row report that title to OnItemClickListener. The row count comes
 * from the title array alone.
 */
package com.teldevio.bike.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.bike.R;

public class NavAdapter extends RecyclerView.Adapter<NavAdapter.ViewHolder> {
    String[] titleArr;
    TypedArray arrayIcon;
    private Context context;
    public OnItemClickListener onItemClickListener;


    public NavAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        titleArr = context.getResources().getStringArray(R.array.nave_menu_title);
        // Icons are fetched with the same index as titles, so menu_icon needs at least as many
        // entries as nave_menu_title.
        arrayIcon = context.getResources().obtainTypedArray(R.array.menu_icon);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_cell, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tvTitel.setText(titleArr[position]);
        // getResourceId returns the -1 default when the icon entry at that index holds no
        // resource.
        holder.ivMenuImage.setImageResource(arrayIcon.getResourceId(position, -1));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the title string, not the position. The title is read with the
                // position captured at bind time, and a null listener makes taps do nothing.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(titleArr[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The icon array is not consulted here, so extra icons beyond the titles are never shown.
        return titleArr.length;
    }

    public interface OnItemClickListener {
        void onItemClick(String title);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitel;
        ImageView ivMenuImage;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTitel = itemView.findViewById(R.id.tvItemName);
            ivMenuImage = itemView.findViewById(R.id.imgMenu);

        }
    }
}
