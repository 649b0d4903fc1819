/*
 * Runs one workout session: it builds a shuffled exercise list for the saved difficulty, then
 * alternates between an exercise screen and a rest countdown until every exercise has been shown.
 * onCreate reads the day number, binds the views, loads the finish sound and shows the first
 * exercise. Each press of the Done button either starts a rest period or, after the last exercise,
 * records progress and opens the finish screen. The rest countdown, or a skip, calls nextExercise
 * to show the next exercise. The length of each exercise grows with the day number and the
 * exercise's difficulty value.
 */
package com.dalrenor.sixpackabsfitnesschallenge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrenor.sixpackabsfitnesschallenge.data.Exercise;
import com.dalrenor.sixpackabsfitnesschallenge.data.SavingData;
import com.dalrenor.sixpackabsfitnesschallenge.data.AdManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ExerciseStartActivity extends Activity {

	/**
	 * Day number passed in the intent extra "daysValue"; it stays 0 when the intent carries no
	 * extras.
	 */
	private int daysValue;

	/**
	 * Tick period of the rest countdown in milliseconds, so the seconds display refreshes twice
	 * per second.
	 */
	private static final long interval = 500;
	/**
	 * True between onPause and onResume; the countdown only uses it to mute the finish sound.
	 */
	private boolean paused = false;

	private ImageView imageview;
	private AnimationDrawable exerciseAnimation;
	private FitnessExercise myExercises;
	/**
	 * Number of exercises shown so far; nextExercise raises it after each display, so it is
	 * already 1 while the first exercise is on screen.
	 */
	private int exerciseNbr;
	private int maxExercises;
	private Exercise currentExercise;
	private TextView txtRestTime, txtExerciseName, txtExerciseDetails;
	/**
	 * Static, so one timer reference is shared by every instance of this activity; each rest
	 * period replaces it.
	 */
	private static CountDownTimer countDownTimer;
	private Button btnDone, btnSkip;
	private SoundPool sp;
	/**
	 * Sound id returned by SoundPool.load; the countdown plays it only when it is nonzero.
	 */
	private int finishSound = 0;
	/**
	 * Rest length in milliseconds; startingTimer overwrites it from the saved rest time before any
	 * timer is built.
	 */
	private long startTime = 30 * 1000;

	private ProgressBar mProgress;

	// Ads
	private AdManager adManager = new AdManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercise_start);

		// AdMob----------------------------------
		MobileAds.initialize(this,
				getApplication().getString(R.string.idads));

		AdView mAdView = findViewById(R.id.adViewBanner);
		adManager.checkForConsent(this, mAdView);
		//---------------------------------------
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			daysValue = extras.getInt("daysValue");
		}

		imageview = findViewById(R.id.imageView);
		txtRestTime = findViewById(R.id.textViewCounter);
		txtExerciseName = findViewById(R.id.txtExerciseName);
		txtExerciseDetails = findViewById(R.id.txtExerciseDetails);
		btnDone = findViewById(R.id.btnDone);
		btnSkip = findViewById(R.id.btnSkip);

		mProgress = findViewById(R.id.progressBar);

		loadSounds();
		// Must run after the views are bound, because it immediately displays the first exercise.
		initExercise();

	}

	// Sound-------------------------------------------------------------
	private void loadSounds() {
		// SoundPool.Builder and AudioAttributes exist only from API 21, so older devices fall back
		// to the deprecated constructor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			createSoundPoolWithBuilder();
		} else {
			createSoundPoolWithConstructor();
		}
		finishSound = sp.load(this, R.raw.finish, 1);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void createSoundPoolWithBuilder() {
		sp = new SoundPool.Builder()
				.setAudioAttributes(new AudioAttributes.Builder()
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
						.build())
				.setMaxStreams(5)
				.build();
	}

	protected void createSoundPoolWithConstructor() {
		sp = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
	}

	private void initExercise() {
		this.exerciseNbr = 0;

		// Get difficulty from saved settings
		Exercise[] exercises = loadExercises(SavingData.getDifficulty());
		// Falls back to the easy list if the lookup ever yields null.
		if (null == exercises) {
			exercises = loadExercises(R.id.radio_easy);
		}

		this.myExercises = new FitnessExercise(exercises);

		// Shuffles the array in place before the first nextExercise, so the session starts at a
		// random exercise.
		this.myExercises.randomize();
		maxExercises = myExercises.nbrOfExercises();

		nextExercise();
	}

	// Load difficulties
	private Exercise[] loadExercises(int difficulty) {
		// Maps the saved radio-button id to a list; any unknown id also gives the easy list.
		switch (difficulty) {
		case R.id.radio_easy:
			return difficultyEasy();
		case R.id.radio_medium:
			return difficultyMedium();
		case R.id.radio_hard:
			return difficultyHard();
		default:
			return difficultyEasy();
		}
	}

	/**
	 * The hard and medium lists hold the same 13 exercises with different numbers; the easy list
	 * holds only the first 9 of them.
	 */
	private Exercise[] difficultyHard() {
		return new Exercise[] {
				new Exercise("Air Bike Crunches",
						"air_bike_crunches",
						24, 2),
				new Exercise("Elbow Plank",
						"elbow_plank",
						26, 3),
				new Exercise("Flutter Kicks",
						"flutter_kicks",
						24, 2),
				new Exercise("High Crunches",
						"high_crunches",
						30, 1),
				new Exercise("Hundreds",
						"hundreds",
						24, 2),
				new Exercise("Knee To Elbow March",
						"knee_to_elbow_march",
						60, 4),
				new Exercise("Leg Raises",
						"leg_raises",
						30, 1),
				new Exercise("Scissors",
						"scissors",
						24, 2),
				new Exercise("Knee To Elbow Crunches",
						"knee_to_elbow_crunches",
						30, 1),
				new Exercise("Plank Alt Arm Leg Raises",
						"palnk_alt_arm_leg_raises",
						24, 2),
				new Exercise("Sitting Twists",
						"sitting_twists",
						20, 3),
				new Exercise("Superman",
						"superman",
						20, 3),
				new Exercise("Toe Tap Climbers",
						"toe_tap_climbers",
						20, 3),
		};
	}

	private Exercise[] difficultyMedium() {
		return new Exercise[] {
				new Exercise("Air Bike Crunches",
						"air_bike_crunches",
						16, 2),
				new Exercise("Elbow Plank",
						"elbow_plank",
						16, 3),
				new Exercise("Flutter Kicks",
						"flutter_kicks",
						14, 2),
				new Exercise("High Crunches",
						"high_crunches",
						14, 1),
				new Exercise("Hundreds",
						"hundreds",
						14, 2),
				new Exercise("Knee To Elbow March",
						"knee_to_elbow_march",
						40, 4),
				new Exercise("Leg Raises",
						"leg_raises",
						18, 1),
				new Exercise("Scissors",
						"scissors",
						16, 2),
				new Exercise("Knee To Elbow Crunches",
						"knee_to_elbow_crunches",
						18, 1),
				new Exercise("Plank Alt Arm Leg Raises",
						"palnk_alt_arm_leg_raises",
						16, 2),
				new Exercise("Sitting Twists",
						"sitting_twists",
						10, 3),
				new Exercise("Superman",
						"superman",
						10, 3),
				new Exercise("Toe Tap Climbers",
						"toe_tap_climbers",
						10, 3),
		};

	}

	private Exercise[] difficultyEasy() {

		return new Exercise[] {
				new Exercise("Air Bike Crunches",
						"air_bike_crunches",
						10, 2),
				new Exercise("Elbow Plank",
						"elbow_plank",
						10, 3),
				new Exercise("Flutter Kicks",
						"flutter_kicks",
						8, 2),
				new Exercise("High Crunches",
						"high_crunches",
						8, 1),
				new Exercise("Hundreds",
						"hundreds",
						8, 2),
				new Exercise("Knee To Elbow March",
						"knee_to_elbow_march",
						20, 4),
				new Exercise("Leg Raises",
						"leg_raises",
						10, 1),
				new Exercise("Scissors",
						"scissors",
						8, 2),
				new Exercise("Knee To Elbow Crunches",
						"knee_to_elbow_crunches",
						10, 1),
		};

	}

	/**
	 * Displays before incrementing, so done() compares the count of exercises already shown
	 * against maxExercises.
	 */
	private void nextExercise() {
		currentExercise = this.myExercises.nextExercise();
		this.displayExercise();
		exerciseNbr++;
	}

	public void done(View view) {
		if (exerciseNbr < maxExercises) {
			// Example: after the first of 9 easy exercises, exerciseNbr is 1 and the bar is set to
			// 8; after the ninth, the else branch sets it to 72.
			mProgress.setProgress(exerciseNbr * 8);
			this.displayRestTime();

		} else {
			mProgress.setProgress(maxExercises * 8);
			this.finishedExerciseActivity();
		}
	}

	private void displayRestTime() {
		imageview.setVisibility(View.GONE);
		txtRestTime.setVisibility(View.VISIBLE);
		txtExerciseDetails.setVisibility(View.GONE);
		btnDone.setVisibility(View.GONE);
		btnSkip.setVisibility(View.VISIBLE);
		txtExerciseName.setText("Rest Time");

		startingTimer();
	}

	private void finishedExerciseActivity() {
		// Example: with daysValue 3 and 4 saved days, 4 >= 4 holds, so 5 is saved; replaying an
		// earlier day with daysValue 1 gives 2 >= 4, which is false, and nothing is saved.
		if ((daysValue + 1) >= SavingData.getDays()) {
			SavingData.setDays(daysValue + 2);
		}

		Intent intent = new Intent(this, FinishExerciseActivity.class);
		startActivity(intent);
	}

	private void displayExercise() {

		String exerciseName = currentExercise.getExerciseName();
		String exerciseLargeImgPath = currentExercise.getExerciseLargeImagePath();
		int exerciseDifficulty = currentExercise.getExerciseDifficulty();
		int daysValue = this.daysValue;

		// Odd days add the day number unchanged for difficulty below 3, and day × (difficulty − 1)
		// otherwise; even days add day × difficulty.
		if ((daysValue % 2) != 0) {
			if (exerciseDifficulty >= 3) {
				exerciseDifficulty = exerciseDifficulty - 1;
				daysValue = daysValue * exerciseDifficulty;
			}
		} else {
			daysValue = daysValue * exerciseDifficulty;
		}

		int exerciseLength = currentExercise.getExerciseLength();
		// Example: easy Elbow Plank has length 10 and difficulty 3; on day 4 it becomes 4 × 3 + 10
		// = 22, and on day 5 it becomes 5 × 2 + 10 = 20.
		exerciseLength = daysValue + exerciseLength;

		imageview.setVisibility(View.VISIBLE);
		txtRestTime.setVisibility(View.GONE);
		txtExerciseDetails.setVisibility(View.VISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		btnSkip.setVisibility(View.GONE);

		// Changing Text and color
		txtExerciseName.setText(exerciseName);
		txtExerciseDetails.setText("Perform " + exerciseLength + " " + exerciseName);
		txtExerciseDetails.setTextColor(getResources().getColor(R.color.colorAccent));

		// Changing the Image
		int imageId =
				getResources().getIdentifier(exerciseLargeImgPath, "drawable", getPackageName());
		imageview.setImageResource(imageId);

		// Starting the exercise animation
		exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
		exerciseAnimation.start();

	} // End Display Function

	private void startingTimer() {
		int restTime = SavingData.getRestTime();

		// A saved rest time of 0 skips the countdown and shows the next exercise at once.
		if (restTime != 0) {
			startTime = restTime * 1000;
			initTimer();
		}
		if (restTime == 0) {
			startTime = 0;
			nextExercise();
		}
	}

	private void initTimer() {
		countDownTimer = new MyCountDownTimer(startTime, interval);

		if (txtRestTime != null) {
			// Shows the full number of seconds before the first tick arrives.
			txtRestTime.setText(String.valueOf(startTime / 1000));
		}

		countDownTimer.start();
	}

	/**
	 * Only reachable from the Skip button, which is visible only on the rest screen.
	 */
	public void skipRestTime(View view) {
		countDownTimer.cancel();
		nextExercise();
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setMessage("Are you sure you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The timer is null if no rest period has started yet, hence the check
						// before cancelling.
						if (countDownTimer != null) {
							countDownTimer.cancel();
						}

						ExerciseStartActivity.this.finish();
					}
				})
				.setNegativeButton("No", null)
				.show();

	}

	public class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			// Both callbacks do nothing if the counter view was never found.
			if (txtRestTime != null) {
				// The sound is muted while paused, but the next exercise still appears.
				if (finishSound != 0 && !paused) {
					ExerciseStartActivity.this.sp.play(finishSound, 1, 1, 0, 0, 1);
				}
				nextExercise();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (txtRestTime != null) {
				// Adding 1000 before dividing rounds the display up: at 29,400 ms left it shows
				// 30, and at 400 ms it shows 1, so 0 never appears.
				txtRestTime.setText("" + (int) ((millisUntilFinished + 1000) / 1000));
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the native sound resources; sp is always set, because onCreate builds it.
		sp.release();
	}

}
