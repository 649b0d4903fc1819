/*
 * Draws a 30-cell grid of numbered circles, one per day, and gives each day up to the completed
 * count a different background. Cells are plain TextViews built in code, and recycled cells only
 * receive new text and a new background.
 */
package com.dalrenor.sixpackabsfitnesschallenge.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrenor.sixpackabsfitnesschallenge.R;

public class ImageAdapter extends BaseAdapter {

    private Context mContext;
    private int days = 0;
    /**
     * 50 dp converted to pixels with the system display metrics, used for both the width and the
     * height of each cell.
     */
    private float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, Resources.getSystem().getDisplayMetrics());

    public ImageAdapter(Context context, int daysCompleted){
        mContext=context;
        days=daysCompleted;
    }

    /**
     * Only stores the count, so cells already drawn keep their background until getView runs for
     * them again.
     */
    public void setDays(int d){
        days=d;
    }

    @Override
    public int getCount() {
        return 30;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        // Days are numbered from 1, so position 0 shows 1; with days set to 3, cells 1 to 3 use
        // the selector background.
        final int index = position+1;

        TextView btn;
        if (convertView == null) {  // if it's not recycled, initialize some attributes
            btn = new TextView(mContext);
            btn.setLayoutParams(new AbsListView.LayoutParams((int)px, (int)px));

            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            btn.setTypeface(btn.getTypeface(), Typeface.BOLD);

            btn.setGravity(Gravity.CENTER);

            btn.setTextColor(Color.WHITE);}
        else{btn = (TextView) convertView;}
        btn.setText(String.valueOf(index));
        if (index<=days) {
            btn.setBackgroundResource(R.drawable.button_circle_selector);
        }
        else{
            btn.setBackgroundResource(R.drawable.button_circle);
        }
        return btn;
    }



}
