/*
 * Supplies the rows of a level list: each row is inflated from list_row, shows its one-based level
 * number and gets a status icon chosen by a case-insensitive match against the shared Data.status
 * list.
 */
package com.calravel.animalguess.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravel.animalguess.R;
import com.calravel.animalguess.common.Data;

public class CustomListViewAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private final String[] status;

    /**
     * The array given here sets how many rows the list has, while getView reads each row's status
     * from Data.status at the same position.
     */
    public CustomListViewAdapter(Activity activity, String[] status) {
        super(activity, R.layout.list_row, status);
        this.activity= activity;
        this.status = status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A new row is inflated on every call, and convertView is never reused.
        View rowView= inflater.inflate(R.layout.list_row, null, true);

        TextView mainLevelTextView = (TextView) rowView.findViewById(R.id.mainLevelTextView);
        // Positions count from 0, so position 0 shows level 1.
        mainLevelTextView.setText(String.valueOf(position+1));

        ImageView statusImageView = (ImageView) rowView.findViewById(R.id.statusImageView);

        // A status that matches none of the four words leaves the image as list_row defines it.
        if (Data.status.get(position).compareToIgnoreCase("available") == 0) {
            statusImageView.setImageResource(R.drawable.available);
        } else if (Data.status.get(position).compareToIgnoreCase("begun") == 0) {
            statusImageView.setImageResource(R.drawable.begun);
        } else if (Data.status.get(position).compareToIgnoreCase("locked") == 0) {
            statusImageView.setImageResource(R.drawable.locked);
        } else if (Data.status.get(position).compareToIgnoreCase("completed") == 0) {
            statusImageView.setImageResource(R.drawable.completed);
        }

        return rowView;
    }
}
