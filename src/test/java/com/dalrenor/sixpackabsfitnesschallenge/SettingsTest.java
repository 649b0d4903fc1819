/*
 * Robolectric tests for each settings row, tapped in order through the adapter's row views: rest
 * time, difficulty, reset, privacy, share and rate. They check what each row saves in SavingData
 * or what intent it sends. Each test opens Settings from a fresh menu. Some tests change
 * SavingData after the screen opens, which shows that each row reads the saved values when it is
 * tapped.
 */
package com.dalrenor.sixpackabsfitnesschallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrenor.sixpackabsfitnesschallenge.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The store prefix followed by the package name, the same address Settings builds from
     * getPackageName().
     */
    private static final String STORE =
            "https://play.google.com/store/apps/details?id=com.dalrenor.sixpackabsfitnesschallenge";

    private static Settings open(MainActivity main) {
        App.click(main, "Settings");
        return App.next(main, Settings.class);
    }

    private static View row(Settings settings, int position) {
        ListView list = settings.findViewById(R.id.listSettings);
        // Builds a new row view from the adapter rather than taking one from the list on screen;
        // the tests use its click handler.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row and returns the intent that it started. */
    private static Intent tap(Settings settings, int position) {
        row(settings, position).performClick();
        // Null when the tap started no activity.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void listShowsSixRowsInOrderEachWithItsIcon() {
        Settings settings = open(App.start());
        String[] names = { "Rest Time", "Difficulty", "Reset Workout", "Privacy Policy", "Share", "Rate App" };
        assertEquals(names.length, ((ListView) settings.findViewById(R.id.listSettings)).getAdapter().getCount());
        Set<Integer> icons = new HashSet<>();
        for (int i = 0; i < names.length; i++) {
            View row = row(settings, i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txtRestTime)).getText().toString());
            icons.add(shadowOf(((ImageView) row.findViewById(R.id.list_image)).getDrawable()).getCreatedFromResId());
        }
        // A set size equal to the row count means no two rows share an icon.
        assertEquals(names.length, icons.size());
    }

    @Test
    public void restTimeStaysWithinZeroToNinetyNineAndSavesOrCancels() {
        Settings settings = open(App.start());
        SavingData.setRestTime(98);
        row(settings, 0).performClick();
        RestTimeActivity rest = App.next(settings, RestTimeActivity.class);
        EditText number = rest.findViewById(R.id.editTextNumber);
        View plus = rest.findViewById(R.id.buttonPlus);
        View minus = rest.findViewById(R.id.buttonMinus);

        assertEquals("98", number.getText().toString());
        plus.performClick();
        plus.performClick();
        // Starting from 98, two taps on plus stop at 99, the upper bound.
        assertEquals("99", number.getText().toString());
        number.setText("1");
        minus.performClick();
        minus.performClick();
        // Starting from 1, two taps on minus stop at 0, the lower bound.
        assertEquals("0", number.getText().toString());
        number.setText("12");
        number.getText().append("3");
        // A third typed digit is refused, so the field holds at most two characters.
        assertEquals("12", number.getText().toString());

        number.setText("");
        App.click(rest, "Save");
        // Saving an empty field puts "0" in the field and keeps the screen open.
        assertEquals("0", number.getText().toString());
        assertFalse(rest.isFinishing());
        number.setText("45");
        App.click(rest, "Save");
        // A value in range is saved, and the screen closes.
        assertEquals(45, SavingData.getRestTime());
        assertTrue(rest.isFinishing());

        row(settings, 0).performClick();
        RestTimeActivity again = App.next(settings, RestTimeActivity.class);
        ((EditText) again.findViewById(R.id.editTextNumber)).setText("7");
        App.click(again, "Cancel");
        assertTrue(again.isFinishing());
        // Cancel closes without saving: the typed 7 is dropped and 45 stays.
        assertEquals(45, SavingData.getRestTime());
    }

    @Test
    public void difficultySaveRestartsTheChallengeWithItsExercisesAndCancelKeepsIt() {
        MainActivity main = App.start();
        Settings settings = open(main);
        // This is set after Settings opens; saving a difficulty must then reset day 5 to 1.
        SavingData.setDays(5);
        row(settings, 1).performClick();
        DifficultyActivity difficulty = App.next(settings, DifficultyActivity.class);
        RadioGroup group = difficulty.findViewById(R.id.radioGroupDifficulty);
        // Easy is checked the first time the screen opens in this test.
        assertEquals(R.id.radio_easy, group.getCheckedRadioButtonId());
        group.check(R.id.radio_hard);
        App.click(difficulty, "Save");
        assertTrue(difficulty.isFinishing());
        assertEquals(R.id.radio_hard, SavingData.getDifficulty());
        assertEquals(1, SavingData.getDays());

        row(settings, 1).performClick();
        DifficultyActivity again = App.next(settings, DifficultyActivity.class);
        group = again.findViewById(R.id.radioGroupDifficulty);
        // Reopening the screen checks the saved choice.
        assertEquals(R.id.radio_hard, group.getCheckedRadioButtonId());
        group.check(R.id.radio_medium);
        App.click(again, "Cancel");
        assertEquals(R.id.radio_hard, SavingData.getDifficulty());

        SavingData.setRestTime(0);
        // With Hard saved, day 1 runs 13 exercises and one of them reads "Perform 26 Elbow Plank";
        // a rest time of 0 lets doAll move on without waiting.
        assertTrue(App.doAll(App.workout(main, 0), 13).contains("Perform 26 Elbow Plank"));
    }

    @Test
    public void resetWorkoutAsksThenGoesBackToDayOne() {
        Settings settings = open(App.start());
        SavingData.setDays(5);
        row(settings, 2).performClick();
        App.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.idle();
        // No leaves day 5 as it was; idling first makes sure any dialog callback has run before
        // the check.
        assertEquals(5, SavingData.getDays());
        row(settings, 2).performClick();
        App.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals(1, SavingData.getDays());
    }

    @Test
    public void privacyOpensThePolicyPage() {
        Intent intent = tap(open(App.start()), 3);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy.example/policy", intent.getDataString());
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        Intent chooser = tap(open(App.start()), 4);
        // Share starts a chooser whose EXTRA_INTENT holds the plain-text send intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // endsWith is used because the message text comes before the store address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    @Test
    public void rateAppOpensTheStorePage() {
        Intent intent = tap(open(App.start()), 5);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE, intent.getDataString());
    }
}
