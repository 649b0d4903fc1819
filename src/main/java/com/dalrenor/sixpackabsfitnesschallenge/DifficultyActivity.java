/*
 * Lets the user pick a difficulty from a radio group preselected with the stored choice.
 * saveDifficulty stores the checked button's view id as the difficulty, resets progress to day 1
 * and closes, while cancelDifficulty closes without touching SavingData.
 */
package com.dalrenor.sixpackabsfitnesschallenge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.dalrenor.sixpackabsfitnesschallenge.data.SavingData;

public class DifficultyActivity extends Activity {

	private RadioGroup radioGroupDifficulty;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.difficulty);
		 radioGroupDifficulty = findViewById(R.id.radioGroupDifficulty);
		 int checkedId = SavingData.getDifficulty();
		 // The stored difficulty is itself a radio button id, so it can be checked directly.
		 radioGroupDifficulty.check(checkedId);
	}
	
	public void saveDifficulty(View v)
	{
		// If no button is checked, nothing is saved and the screen still closes.
		// Changing the difficulty restarts the challenge from day 1
		switch(radioGroupDifficulty.getCheckedRadioButtonId())
		{
		case R.id.radio_easy:
			SavingData.setDifficulty(R.id.radio_easy);
			SavingData.setDays(1);
			break;
		case R.id.radio_medium:
			SavingData.setDifficulty(R.id.radio_medium);
			SavingData.setDays(1);
			break;
		case R.id.radio_hard:
			SavingData.setDifficulty(R.id.radio_hard);
			SavingData.setDays(1);
			break;
		}

		
		finish();
		
	}
	public void cancelDifficulty(View v)
	{
		finish();
	}
}
