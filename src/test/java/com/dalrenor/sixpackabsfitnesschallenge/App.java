/*
 * Test helpers that drive the app through Robolectric as a user would: start the menu activity,
 * tap views by their visible text, and build the activity a tap started from the intent that was
 * recorded. Each helper that clicks runs the main looper afterwards, so posted work and dialogs
 * have settled before the caller asserts. workout and doAll chain these helpers to reach a day's
 * exercises and step through them.
 */
package com.dalrenor.sixpackabsfitnesschallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

/** Drives the app as a user does: from its start, by the texts on the screen. */
final class App {

    static MainActivity start() {
        // setup() runs create, start and resume, so the returned activity has its layout and has
        // already stored itself in SavingData.mainActivity.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        // Runs the queued main-looper tasks so the click's effects, such as a started activity or
        // a shown dialog, can be seen.
        idle();
    }

    /** The activity that the given one started last, built as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the next intent from the shadow's queue of started activities, so each call
        // consumes one. If nothing was started, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Passing the recorded intent keeps its extras, such as the day position, available to the
        // new activity.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Challenges challenges(MainActivity main) {
        click(main, "30 Day Challenge");
        return next(main, Challenges.class);
    }

    /** Opens the challenge grid from the menu and taps the cell at the given position. */
    static ExerciseStartActivity workout(MainActivity main, int position) {
        Challenges challenges = challenges(main);
        GridView grid = challenges.findViewById(R.id.gridview);
        // Positions are zero-based: 0 is the first cell, labelled 1.
        grid.performItemClick(null, position, 0);
        return next(challenges, ExerciseStartActivity.class);
    }

    /** Taps Done through every exercise with no rest, keeping each "Perform N name" line. */
    static Set<String> doAll(ExerciseStartActivity workout, int exercises) {
        TextView details = workout.findViewById(R.id.txtExerciseDetails);
        ImageView image = workout.findViewById(R.id.imageView);
        Set<String> lines = new HashSet<>();
        for (int i = 0; i < exercises; i++) {
            lines.add(details.getText().toString());
            // The exercise animation must be running while each exercise is on screen.
            assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
            click(workout, "Done");
        }
        // A HashSet drops duplicates, so equal counts prove that no line repeated.
        assertEquals(exercises, lines.size());
        return lines;
    }

    static AlertDialog dialog() {
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Matches exact text among visible views only; contentEquals compares with the
        // CharSequence without converting it to a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        // Searches depth first, with children in index order, so the first match in layout order
        // wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
