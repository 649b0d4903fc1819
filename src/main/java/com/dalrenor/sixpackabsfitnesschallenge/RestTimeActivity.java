/*
 * Lets the user pick the rest time between exercises and save it. The field is limited to 0 to 99
 * by an input filter, and the plus and minus buttons step it by one within those bounds. Saving
 * writes the value to SavingData and closes the screen. An empty field is instead reset to 0, and
 * the screen stays open.
 */
package com.dalrenor.sixpackabsfitnesschallenge;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dalrenor.sixpackabsfitnesschallenge.data.InputFilterMinMax;
import com.dalrenor.sixpackabsfitnesschallenge.data.SavingData;

public class RestTimeActivity extends Activity implements View.OnClickListener {

	private ImageButton btnPlus, btnMinus;
	private EditText editTextNumber;

	/**
	 * Initial 30 is overwritten in onCreate by the saved rest time.
	 */
	private int currentTime = 30;
	private int timeEnd = 99;
	private int timeStart = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_time);

		btnPlus = findViewById(R.id.buttonPlus);
		btnMinus = findViewById(R.id.buttonMinus);
		editTextNumber = findViewById(R.id.editTextNumber);
		editTextNumber.setFilters(new InputFilter[] { new InputFilterMinMax(timeStart, timeEnd) });
		currentTime = SavingData.getRestTime();
		editTextNumber.setText(String.valueOf(currentTime));

		btnPlus.setOnClickListener(this);
		btnMinus.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String text = String.valueOf(editTextNumber.getText());
		// An empty field counts as the lowest value
		int value = text.equals("") ? timeStart : Integer.parseInt(text);

		if (v == btnPlus) {
			// The bounds checks stop the buttons at 99 and 0, so they never push the value outside
			// the filter's range.
			if (value < timeEnd) {
				value++;
				editTextNumber.setText(String.valueOf(value));
			}
		}

		if (v == btnMinus) {
			if (value > timeStart) {
				value--;
				editTextNumber.setText(String.valueOf(value));
			}
		}
	}

	public void saveRestTime(View view) {
		String savedValue = String.valueOf(editTextNumber.getText());

		// An empty field is not saved; it is set to 0, and the user must press save again to store
		// it.
		if (savedValue.equals("")) {
			editTextNumber.setText(String.valueOf(timeStart));
		} else {
			SavingData.setRestTime(Integer.parseInt(savedValue));
			finish();
		}
	}

	public void cancelRestTime(View v) {
		finish();
	}

}
