/*
 * Serves exercises from a fixed array in a repeating cycle, and can shuffle the array in place
 * beforehand.
 */
package com.dalrenor.sixpackabsfitnesschallenge;

import com.dalrenor.sixpackabsfitnesschallenge.data.Exercise;

import java.util.Random;

public class FitnessExercise {
	
	private Exercise[] exercises;
	/**
	 * Starting at -1 makes the first nextExercise return element 0; after the last element it
	 * wraps back to 0.
	 */
	private int index = -1;
	private Random random = new Random();
	
	public FitnessExercise (Exercise[] exercises)
	{
		// Stores the caller's array itself, so randomize also reorders the caller's array.
		this.exercises = exercises;
	}
	
	public Exercise nextExercise()
	{
		index++;
		if (index == exercises.length)
			index = 0;
		return exercises[index];
	}
	
	public int nbrOfExercises()
	{
		return exercises.length;
	}
	

	public void randomize(){
        // Fisher–Yates shuffle: each position i, from the end down, swaps with a random index in
        // 0..i, giving every order equal chance.
        for(int i=exercises.length-1;i>0;i--){
            int temp=random.nextInt(i+1);
            Exercise tempValue=exercises[i];
            exercises[i]=exercises[temp];
            exercises[temp]=tempValue;
        }
    }
	

	

}
