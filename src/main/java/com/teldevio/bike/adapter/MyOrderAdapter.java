/*
 * Binds booking records to order rows in a RecyclerView, one row per Datum. onCreateViewHolder
 * inflates the row layout, and MyViewHolder caches its text views and details button.
 * onBindViewHolder fills vehicle name, order id, creation date, registration and a capitalised
 * status. It also wires the details button to pass that row's Datum to onItemClickListener. The
 * list is kept by reference, so its size at each call decides the row count.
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
import com.teldevio.bike.model.bookinglistdata.Datum;

import java.util.List;

public class MyOrderAdapter  extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder>{
    private onItemClickListener onItemClickListener;
    private List<Datum> datumList;
    Context context;

    public MyOrderAdapter(Context context, List<Datum> datumList, onItemClickListener onItemClickListener)
    {
        this.context = context;
        this.datumList = datumList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_orders_list_cell,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //binding all data here
        Datum datum = datumList.get(position);

        // Each field is read from the list again by position, which gives the same record as the
        // captured datum.
        holder.tvVehicleName.setText(datumList.get(position).getVehicleName());
        holder.tvOrderId.setText(datumList.get(position).getId());
        holder.tvOrderDate.setText(datumList.get(position).getOrderCreated());
        holder.tvVehicleNumber.setText(datumList.get(position).getVehicleRegistration());
        // Upper-cases only the first character and keeps the rest, e.g. "pending" becomes
        // "Pending". The status must be non-null and non-empty, because substring(0, 1) throws on
        // an empty string.
        String status = datumList.get(position).getOrderStatus().substring(0, 1).toUpperCase() + datumList.get(position).getOrderStatus().substring(1);
        holder.tvCurrentStatus.setText(status);

        //OnClick perform here
        holder.btnViewAllDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The datum captured at bind time is what gets reported; a null listener makes the
                // button do nothing.
                if(onItemClickListener != null)
                    onItemClickListener.onItemClick(datum);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return datumList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        TextView tvOrderId,tvOrderDate,tvVehicleName,tvVehicleNumber,tvCurrentStatus;
        Button btnViewAllDetails;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tvOrderId);
            tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
            tvVehicleNumber = itemView.findViewById(R.id.tvVehicleNumber);
            tvVehicleName = itemView.findViewById(R.id.tvVehicleName);
            tvCurrentStatus = itemView.findViewById(R.id.tvCurrentStatus);
            btnViewAllDetails = itemView.findViewById(R.id.btnViewAllDetails);
        }
    }
    /**
     * Called with the Datum of the row whose details button was tapped.
     */
    public interface onItemClickListener
    {
        void onItemClick(Datum datum);
    }
}
