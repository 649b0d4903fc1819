/*
 * Builds the settings list and holds the actions its rows lead to. resetWorkout asks before
 * setting the saved day back to 1. privacy, share and rateApp pass the user to other apps through
 * view and send intents.
 */
package com.dalrenor.sixpackabsfitnesschallenge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.dalrenor.sixpackabsfitnesschallenge.data.CustomAdapterSettings;
import com.dalrenor.sixpackabsfitnesschallenge.data.SavingData;

/**
 * The settings list. The names and icons follow the order of CustomAdapterSettings.openActivity.
 */
public class Settings extends Activity {

	/**
	 * Ends with "?id=" so getPackageName() can be appended to it; share and rateApp both build the
	 * store address this way.
	 */
	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";
	private static final String PRIVACY_LINK = "https://privacy.example/policy";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		ListView listSettings = findViewById(R.id.listSettings);
		// The two arrays are matched by index, so a new row needs a name and an icon at the same
		// position, in the order the adapter maps positions to actions.
		listSettings.setAdapter(new CustomAdapterSettings(this,
				new String[] { "Rest Time", "Difficulty", "Reset Workout", "Privacy Policy", "Share", "Rate App" },
				new int[] { R.drawable.ic_rest_time, R.drawable.ic_difficulty, R.drawable.ic_reset,
						R.drawable.ic_privacy, R.drawable.ic_share, R.drawable.ic_rate }));
	}

	public void resetWorkout() {
		new AlertDialog.Builder(this)
				.setMessage("Are you sure you want to reset the workout?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Only Yes writes anything. No has a null listener, so it just closes the
						// dialog and leaves the saved day as it was; setCancelable(false) means
						// back cannot dismiss it.
						SavingData.setDays(1);
					}
				})
				.setNegativeButton("No", null)
				.show();
	}

	public void privacy() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_LINK)));
	}

	public void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "Take the 30 day abs challenge with me: " + STORE_LINK + getPackageName());
		// Wrapping the send intent in a chooser lets the user pick the target app on each share.
		startActivity(Intent.createChooser(intent, "Share"));
	}

	public void rateApp() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + getPackageName())));
	}
}
