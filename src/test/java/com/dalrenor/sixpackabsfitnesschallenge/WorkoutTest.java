/*
 * Robolectric tests for a day's workout and the screens around it: exercise counts by day and
 * difficulty, the rest countdown and its sound, the exit prompt, the finish screen with its
 * interstitial, and the consent form that picks the banner's ad request. Most tests set rest time
 * to 0 so doAll can tap through without waiting. field() reads private fields by reflection to
 * reach the SoundPool and the ad manager's interstitial.
 */
package com.dalrenor.sixpackabsfitnesschallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrenor.sixpackabsfitnesschallenge.data.SavingData;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, so the field
        // must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void workoutShowsEachExerciseOnceThenFinishesAndUnlocksTheNextDay() {
        MainActivity main = App.start();
        SavingData.setRestTime(0);
        SavingData.setDays(4);
        App.click(main, "30 Day Challenge");
        // The controller is kept so that this same Challenges instance can later be stopped and
        // resumed, as when the user returns to it.
        ActivityController<Challenges> back =
                Robolectric.buildActivity(Challenges.class, shadowOf(main).getNextStartedActivity()).setup();
        Challenges challenges = back.get();
        GridView grid = challenges.findViewById(R.id.gridview);
        grid.performItemClick(null, 3, 0);
        ExerciseStartActivity workout = App.next(challenges, ExerciseStartActivity.class);

        // The workout at position 3 has 9 exercises, each with a different line.
        Set<String> lines = App.doAll(workout, 9);
        // Day position 3 is odd: difficulty 3 and up scales by one step less, the rest add the day.
        assertTrue(lines.contains("Perform 29 Knee To Elbow March"));
        assertTrue(lines.contains("Perform 11 High Crunches"));
        // Each Done adds 8, as the rest test shows after one tap, so 9 exercises give 9 × 8 = 72.
        assertEquals(72, ((ProgressBar) workout.findViewById(R.id.progressBar)).getProgress());
        App.next(workout, FinishExerciseActivity.class);
        // With the saved day at 4, positions 0 to 3 are reached; finishing position 3 raises the
        // saved day to 5.
        assertEquals(5, SavingData.getDays());

        // Back on the same grid, the day just unlocked opens.
        back.pause().stop().restart().start().resume();
        grid.performItemClick(null, 4, 0);
        assertEquals(4, App.next(challenges, ExerciseStartActivity.class).getIntent().getIntExtra("daysValue", -1));
    }

    @Test
    public void evenDaysScaleFullyAndReplayingNeverLowersTheDay() {
        MainActivity main = App.start();
        SavingData.setRestTime(0);
        SavingData.setDays(8);
        // Position 4 is labelled day 5, below the saved day of 8, so this replays an earlier day.
        Set<String> lines = App.doAll(App.workout(main, 4), 9);
        // Moving from position 3 to position 4 raises the marches from 29 to 36 and the crunches
        // from 11 to 12.
        assertTrue(lines.contains("Perform 36 Knee To Elbow March"));
        assertTrue(lines.contains("Perform 12 High Crunches"));
        // Replaying position 4 leaves the saved day at 8 rather than setting it back to 5.
        assertEquals(8, SavingData.getDays());
    }

    @Test
    public void restCountsDownThenPlaysTheSoundAndSkipEndsIt() throws Exception {
        MainActivity main = App.start();
        // Rest time is left at its default here, so a real countdown runs.
        ExerciseStartActivity workout = App.workout(main, 0);
        TextView name = workout.findViewById(R.id.txtExerciseName);
        TextView counter = workout.findViewById(R.id.textViewCounter);

        App.click(workout, "Done");
        assertEquals("Rest Time", name.getText().toString());
        assertEquals(8, ((ProgressBar) workout.findViewById(R.id.progressBar)).getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After 10 seconds of idling the counter reads 21, and 21 more seconds end the rest.
        assertEquals("21", counter.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertNotEquals("Rest Time", name.getText().toString());
        // The finish sound plays when the countdown ends by itself.
        assertTrue(shadowOf((SoundPool) field(workout, "sp")).wasResourcePlayed(R.raw.finish));

        App.click(workout, "Done");
        // Skip ends a second rest at once, without advancing the clock.
        App.click(workout, "Skip");
        assertNotEquals("Rest Time", name.getText().toString());
    }

    @Test
    public void backAsksBeforeLeavingTheWorkout() {
        ExerciseStartActivity workout = App.workout(App.start(), 0);
        workout.onBackPressed();
        AlertDialog ask = App.dialog();
        assertEquals("Are you sure you want to exit?", shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.idle();
        // No keeps the workout open; the Yes step below finishes it.
        assertFalse(workout.isFinishing());
        workout.onBackPressed();
        App.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(workout.isFinishing());
    }

    @Test
    public void finishScreenCongratulatesShowsItsAdIgnoresBackAndGoesToTheMenu() throws Exception {
        MainActivity main = App.start();
        SavingData.setRestTime(0);
        ExerciseStartActivity workout = App.workout(main, 0);
        App.doAll(workout, 9);
        FinishExerciseActivity finish = App.next(workout, FinishExerciseActivity.class);

        assertEquals("Congratulations you are done with today's workout.",
                ((TextView) finish.findViewById(R.id.textViewFinishMessage)).getText().toString());
        // Item 0 is Personalized ads, because the form builder added that option first.
        shadowOf(App.dialog()).clickOnItem(0);
        App.idle();
        // The interstitial exists, so the finish screen's ad manager loads more than the banner,
        // and it was shown once it loaded.
        assertTrue(((InterstitialAd) field(field(finish, "adManager"), "mInterstitialAd")).isShown());

        finish.onBackPressed();
        // Back is ignored on the finish screen.
        assertFalse(finish.isFinishing());
        App.click(finish, "Main Menu");
        Intent menu = shadowOf(finish).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        // The intent carries exactly CLEAR_TOP and no other flag, so any activities above the menu
        // in the task are closed.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, menu.getFlags());
    }

    @Test
    public void consentChoicePicksTheBannerRequestAndIsKept() {
        MainActivity main = App.start();
        AdView banner = App.workout(main, 0).findViewById(R.id.adViewBanner);
        // The banner has no request until the consent dialog is answered.
        assertNull(banner.getRequest());
        AlertDialog form = App.dialog();
        shadowOf(form).clickOnItem(1);
        // Item 1 is Non-personalized ads, so the request carries npa "1".
        assertEquals("1", banner.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        AdView next = App.workout(main, 0).findViewById(R.id.adViewBanner);
        // No new form appears for the second workout: the latest dialog is still the first one,
        // and the stored choice picks the request.
        assertEquals(form, App.dialog());
        assertEquals("1", next.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}
