/*
 * Holds one exercise's name, a large image path, a length and a difficulty, all fixed by the
 * constructor and exposed only through getters.
 */
package com.dalrenor.sixpackabsfitnesschallenge.data;

public class Exercise {
    private String exerciseName;
    private String exerciseLargeImagePath;
    private int exerciseLength;
    private int exerciseDifficulty;

    /**
     * Arguments are stored as given, with no checks, so a null name or a negative length passes
     * through.
     */
    public Exercise(String name, String imagePath, int length, int difficulty) {
        exerciseName = name;
        exerciseLargeImagePath = imagePath;
        exerciseLength = length;
        exerciseDifficulty = difficulty;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public int getExerciseLength() {
        return exerciseLength;
    }

    public int getExerciseDifficulty() {
        return exerciseDifficulty;
    }

    public String getExerciseLargeImagePath() {
        return exerciseLargeImagePath;
    }
}
