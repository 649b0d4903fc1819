/*
 * Shows a congratulation message after a workout, requests an ad through AdManager with bannerOnly
 * set to false and no banner view, and offers only a button back to the main menu.
 */
package com.dalrenor.sixpackabsfitnesschallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrenor.sixpackabsfitnesschallenge.data.AdManager;
import com.google.android.gms.ads.MobileAds;

public class FinishExerciseActivity extends Activity {

	private static final String FINISH_MESSAGE = "Congratulations you are done with today's workout.";

	private TextView textViewFinishMessage;

	// Ads
	private AdManager adManager = new AdManager();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish_exercise);

		MobileAds.initialize(this,
				getApplication().getString(R.string.idads));


		adManager.bannerOnly=false;
		adManager.checkForConsent(this,null);


		textViewFinishMessage = findViewById(R.id.textViewFinishMessage);
		textViewFinishMessage.setText(FINISH_MESSAGE);
		textViewFinishMessage.setTextColor(getResources().getColor(R.color.colorAccent));
	}

	@Override
	public void onBackPressed() {

	}

	public void goToMenu(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP closes the activities stacked above an existing MainActivity in
		// the task, including this one and the workout screen, instead of adding another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
