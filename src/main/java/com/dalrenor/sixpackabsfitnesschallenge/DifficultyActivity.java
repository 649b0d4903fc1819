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
		 radioGroupDifficulty = (RadioGroup) findViewById(R.id.radioGroupDifficulty);
		 // The stored difficulty is the radio button's view id, so it can be passed straight to
		 // check().
		 int checkedId = SavingData.getDifficulty();
		 radioGroupDifficulty.check(checkedId);
	}
	
	public void saveDifficulty(View v)
	{
		// If no button is checked, nothing is saved and the screen still closes.
		int curDifficulty=0;
		 
		// Changing the difficulty restarts the challenge from day 1
		switch(radioGroupDifficulty.getCheckedRadioButtonId())
		{
		case R.id.radio_easy:
			curDifficulty=R.id.radio_easy;
			SavingData.setDifficulty(curDifficulty);
			SavingData.setDays(1);
			break;
		case R.id.radio_medium:
			curDifficulty=R.id.radio_medium;
			SavingData.setDifficulty(curDifficulty);
			SavingData.setDays(1);
			break;
		case R.id.radio_hard:
			curDifficulty=R.id.radio_hard;
			SavingData.setDifficulty(curDifficulty);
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
