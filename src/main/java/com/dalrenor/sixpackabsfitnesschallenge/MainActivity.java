package com.dalrenor.sixpackabsfitnesschallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrenor.sixpackabsfitnesschallenge.data.SavingData;

/**
 * The main menu. Every preference is read through this activity, so it is kept in SavingData
 * before any other screen opens.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SavingData.mainActivity = this;
		setContentView(R.layout.main);
	}

	public void openChallenges(View view) {
		startActivity(new Intent(this, Challenges.class));
	}

	public void openSettings(View view) {
		startActivity(new Intent(this, Settings.class));
	}
}
