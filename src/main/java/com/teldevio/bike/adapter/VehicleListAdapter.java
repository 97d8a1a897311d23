/*
 * Lists a user's vehicles in a RecyclerView, one card per servicelist Datum. onCreateViewHolder
 * inflates vehicle_list_cell_material, and MySearchListHolder caches the text views and button it
 * uses. onBindViewHolder fills vehicle name, vehicle number, registration number and date added.
 * It also makes the card's button report that row's Datum through OnItemListener. The list is kept
 * by reference and its size is the item count.
 */
package com.teldevio.bike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.bike.R;
import com.teldevio.bike.model.servicelist.Datum;

import java.util.List;

public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.MySearchListHolder> {
    private List<Datum> datumList;
    private OnItemListener onItemListener;
    Context context;
    int[] images;

    public VehicleListAdapter(Context context, List<Datum> datumList, OnItemListener onItemListener) {
        this.context = context;
        this.datumList = datumList;
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public MySearchListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_list_cell_material, parent, false);
        return new MySearchListHolder(view);
    }

    /**
     * The row's Datum is captured in a local so the click listener reports the record bound here.
     */
    @Override
    public void onBindViewHolder(@NonNull MySearchListHolder holder, int position) {
        // Binding all data here
        Datum datum = datumList.get(position);
        // Each text field reads the same record again by position.
        holder.tvvehicleName.setText(datumList.get(position).getVehicleName());
        holder.tvvehicleNumber.setText(datumList.get(position).getVehicleNumber());
        holder.tvregistrationNumber.setText(datumList.get(position).getRegistrationNumber());
        holder.tvdate.setText(datumList.get(position).getDateAdded());

        // OnClick perform here
        holder.btnServiceProviderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is accepted; the button then does nothing when tapped.
                if (onItemListener != null)
                    onItemListener.onItemClick(datum);
            }
        });
    }

    @Override
    public int getItemCount() {
        // datumList must be non-null; an empty list shows no cards.
        return datumList.size();
    }

    public class MySearchListHolder extends RecyclerView.ViewHolder {
        Button btnServiceProviderDetails;
        TextView tvvehicleName, tvvehicleNumber, tvNonAirConditionMrmber, tvregistrationNumber, tvdate;

        public MySearchListHolder(@NonNull View itemView) {
            super(itemView);
            tvvehicleName = itemView.findViewById(R.id.vehicle_name);
            tvvehicleNumber = itemView.findViewById(R.id.vehicle_number);
            tvregistrationNumber = itemView.findViewById(R.id.vehicle_reg_no);
            btnServiceProviderDetails = itemView.findViewById(R.id.btnServiceProviderDetails);
            tvdate = itemView.findViewById(R.id.vehicle_added_date);
        }
    }

    /**
     * Called with the Datum of the card whose button was tapped.
     */
    public interface OnItemListener {
        void onItemClick(Datum datum);
    }
}
