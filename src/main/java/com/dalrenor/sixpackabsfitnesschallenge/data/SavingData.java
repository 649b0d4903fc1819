/*
 * Reads and writes three integers in one private preferences file: rest time, difficulty and day
 * count. Each setter commits at once, and each getter supplies a default when its key is absent.
 */
package com.dalrenor.sixpackabsfitnesschallenge.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrenor.sixpackabsfitnesschallenge.MainActivity;
import com.dalrenor.sixpackabsfitnesschallenge.R;

/**
 * Static access to the "dalrenor" preferences file. mainActivity must be assigned before any
 * call, or a NullPointerException is thrown.
 */
public class SavingData {

    public static final String PREFS_NAME = "dalrenor";
    public static MainActivity mainActivity;

    public static void setRestTime (int time){
        // Writes only when the value differs from the stored one, reading an absent key as 30;
        // setRestTime(30) on a fresh install writes nothing, and getRestTime still returns 30.
        if (mainActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt("resttime", 30)!=time) {
            SharedPreferences settings = mainActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("resttime", time);
            editor.commit();
        }
    }

    public static int getRestTime(){
        SharedPreferences settings = mainActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt("resttime", 30);
    }

    public static void setDifficulty (int diff){
        SharedPreferences settings = mainActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("difficultyState", diff);
        editor.commit();
    }

    public static int getDifficulty(){
        SharedPreferences settings = mainActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The stored value and the default are view ids of radio buttons, with the easy button as
        // the default.
        return settings.getInt("difficultyState", R.id.radio_easy);
    }

    public static void setDays(int dayNumber) {
        SharedPreferences settings = mainActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("daysState", dayNumber);
        editor.commit();
    }

    public static int getDays(){
        SharedPreferences settings = mainActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to 1 when no day count has been saved.
        return settings.getInt("daysState", 1);
    }
}
