/*
 * Rejects an edit when the text it would produce does not parse as an int within the bounds, which
 * may be given in either order.
 */
package com.dalrenor.sixpackabsfitnesschallenge.data;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String sampleStart = dest.toString().substring(0, dstart); // part before

            String sampleEnd = dest.toString().substring(dend, dest.toString().length()); // part after

            String sample= sampleStart + sampleEnd;

            // Rebuilds the text the edit would produce: dest "12" with "3" inserted at 2 gives
            // 123, which is kept only if in range. A deletion has an empty source, so returning ""
            // still lets it through.
            int input = Integer.parseInt(sample.substring(0, dstart) + source.toString() + sample.substring(dstart, sample.length()));
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
