/*
 * Shows the challenge as a grid of days, with ImageAdapter given the count of reached days from
 * SavingData. A tap on a reached cell starts ExerciseStartActivity for that day, and a tap on any
 * later cell shows a locked dialog. onResume reloads the count into the same adapter, so both the
 * grid and the tap check follow saved progress.
 */
package com.dalrenor.sixpackabsfitnesschallenge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalrenor.sixpackabsfitnesschallenge.data.ImageAdapter;
import com.dalrenor.sixpackabsfitnesschallenge.data.SavingData;

public class Challenges extends Activity {
    /**
     * Read by the click listener at tap time, so the refresh in onResume also changes which cells
     * open.
     */
    private int days;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges);
        // Read again in onResume, so a day finished meanwhile opens on return to the grid.
        days= SavingData.getDays();

        GridView gridview = findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(this,days));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Only days already reached can be opened
                if (position<days) {
                    // Positions start at 0: with days 3, cells 0, 1 and 2 open and cell 3 goes to
                    // the dialog.
                    Intent intent = new Intent(Challenges.this, ExerciseStartActivity.class);
                    // The extra holds that 0-based position, not a day counted from 1.
                    intent.putExtra("daysValue", position);
                    startActivity(intent);
                }

                else {

                    dialogCompleteChallenge();

                }

            }
        });



    }
    @Override
    protected void onResume() {
        super.onResume();
        days= SavingData.getDays();
        // The cast holds because onCreate set an ImageAdapter on this grid; notifyDataSetChanged
        // then makes it redraw with the new count.
        ImageAdapter adapter = (ImageAdapter) ((GridView) findViewById(R.id.gridview)).getAdapter();
        adapter.setDays(days);
        adapter.notifyDataSetChanged();
    }

    private void dialogCompleteChallenge(){
        new AlertDialog.Builder(this)
                .setTitle("Locked")
                .setMessage("Please complete all the previous workouts to unlock this level.")
                .setCancelable(false)
                .setNegativeButton("OK",null)
                .show();
    }
}
