/*
 * Robolectric tests for the main menu and the 30-day grid. The menu opens both screens, the grid
 * labels its cells 1 to 30 and marks the days up to the saved one, and only those days start a
 * workout. dayThreeReached sets the saved day to 3, so the cells at positions 0 to 2 count as
 * reached.
 */
package com.dalrenor.sixpackabsfitnesschallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrenor.sixpackabsfitnesschallenge.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuAndChallengesTest {

    @Test
    public void startShowsMenuThatOpensChallengeAndSettings() {
        MainActivity main = App.start();
        // The menu has to register itself before any other screen reads preferences.
        assertSame(main, SavingData.mainActivity);
        App.challenges(main);
        App.click(main, "Settings");
        App.next(main, Settings.class);
    }

    private static Challenges dayThreeReached() {
        MainActivity main = App.start();
        SavingData.setDays(3);
        return App.challenges(main);
    }

    @Test
    public void gridNumbersThirtyDaysAndMarksTheReachedOnes() {
        Challenges challenges = dayThreeReached();
        GridView grid = challenges.findViewById(R.id.gridview);
        Adapter adapter = grid.getAdapter();

        assertEquals(30, adapter.getCount());
        // Position 29 shows "30", because each label is its position plus one.
        assertEquals("30", ((TextView) adapter.getView(29, null, grid)).getText().toString());
        TextView reached = (TextView) adapter.getView(2, null, grid);
        assertEquals("3", reached.getText().toString());
        // Position 2, day 3, is reached and gets the selector background; position 3 gets the
        // plain circle.
        assertEquals(R.drawable.button_circle_selector, shadowOf(reached.getBackground()).getCreatedFromResId());
        // A recycled cell takes the number and look of its new day.
        TextView recycled = (TextView) adapter.getView(3, reached, grid);
        assertEquals("4", recycled.getText().toString());
        assertEquals(R.drawable.button_circle, shadowOf(recycled.getBackground()).getCreatedFromResId());
    }

    @Test
    public void reachedDayStartsItsWorkoutAndLaterDayIsLocked() {
        Challenges challenges = dayThreeReached();
        GridView grid = challenges.findViewById(R.id.gridview);

        grid.performItemClick(null, 2, 0);
        Intent workout = shadowOf(challenges).getNextStartedActivity();
        assertEquals(ExerciseStartActivity.class.getName(), workout.getComponent().getClassName());
        // The extra carries the position, 2, not the day label 3.
        assertEquals(2, workout.getIntExtra("daysValue", -1));

        grid.performItemClick(null, 3, 0);
        // A locked day starts nothing, so the queue is empty; a dialog titled Locked shows
        // instead.
        assertNull(shadowOf(challenges).getNextStartedActivity());
        assertEquals("Locked", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
