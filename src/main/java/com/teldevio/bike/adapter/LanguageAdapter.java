/*
 * Lists language names as rows and reports a tapped name through the OnItemSelected callback given
 * to the constructor. For each index, getView inflates a row, shows the name at that index, and
 * attaches a click listener that passes that same string to the callback.
 */
package com.teldevio.bike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldevio.bike.R;

public class LanguageAdapter extends BaseAdapter
{
    Context context;
    LayoutInflater inflter;
    String[] languageNames;
    OnItemSelected onItemSelected;

    public LanguageAdapter(Context applicationContext, String[] languageNames, OnItemSelected onItemSelected)
    {
        this.context = applicationContext;
        this.languageNames = languageNames;
        inflter = (LayoutInflater.from(applicationContext));
        this.onItemSelected = onItemSelected;
    }
    /**
     * Receives the exact string from languageNames at the tapped row.
     */
    public interface OnItemSelected{
        void onSelectedItem(String selectedLang);
    }

    @Override
    public int getCount() {
        return languageNames.length;
    }
    @Override
    public Object getItem(int i) {
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call; the recycled view passed in is overwritten rather
        // than reused.
        view = inflter.inflate(R.layout.review_lanuage_layout_cell, null);

        TextView tvLanguage = view.findViewById(R.id.tvLanguage); // get the reference of TextView

        tvLanguage.setText(languageNames[i]);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback may be null; taps are then ignored.
                if(onItemSelected != null) {
                    onItemSelected.onSelectedItem(languageNames[i]);
                }
            }
        });
        return view;
    }
}
