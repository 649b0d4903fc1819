/*
 * Fills the settings list with one row per name and pairs each name with the icon at the same
 * index. A tap on a row triggers an action chosen by its position. Positions 0 and 1 start other
 * activities, and positions 2 to 5 call methods on the Settings activity that built the adapter.
 */
package com.dalrenor.sixpackabsfitnesschallenge.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrenor.sixpackabsfitnesschallenge.DifficultyActivity;
import com.dalrenor.sixpackabsfitnesschallenge.R;
import com.dalrenor.sixpackabsfitnesschallenge.RestTimeActivity;
import com.dalrenor.sixpackabsfitnesschallenge.Settings;

public class CustomAdapterSettings extends BaseAdapter {

    private String[] settingNames;
    private Context context;
    private int[] imageIds;
    /**
     * Static, so each new adapter replaces the inflater used by all instances.
     */
    private static LayoutInflater inflater = null;



    public CustomAdapterSettings(Settings settingsActivity, String[] settingsNameArray, int[] imageArray ) {
        settingNames = settingsNameArray;
        // Holds the Settings activity passed in, which makes the casts in openActivity hold.
        context = settingsActivity;
        imageIds = imageArray;
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return settingNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than a row object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = new Holder();
        View rowView;

        // A fresh row is inflated on every call, and convertView is not reused.
        rowView = inflater.inflate(R.layout.exercise_list, null);
        holder.tv=rowView.findViewById(R.id.txtRestTime);
        holder.img=rowView.findViewById(R.id.list_image);
        // imageIds must be at least as long as settingNames, because getCount uses
        // settingNames.length. A shorter image array throws ArrayIndexOutOfBoundsException here.
        holder.tv.setText(settingNames[position]);
        holder.img.setImageResource(imageIds[position]);

        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // position is final, so the listener captures the row's own index; tapping row 2
                // calls resetWorkout.
                openActivity(position);

            }
        });

        return rowView;
    }

    public class Holder

    {
        TextView tv;
        ImageView img;
    }

    private void openActivity(int position) {

        // Positions outside 0 to 5 match no case and do nothing, so any names past the sixth get
        // rows with no action.
        switch (position){

            case 0: context.startActivity(new Intent(context, RestTimeActivity.class));
                break;
            case 1: context.startActivity(new Intent(context, DifficultyActivity.class));
                break;
            case 2: ((Settings) context).resetWorkout();
                break;
            case 3: ((Settings) context).privacy();
                break;
            case 4:((Settings) context).share();
                break;
            case 5:((Settings) context).rateApp();
                break;
        }
    }

}
