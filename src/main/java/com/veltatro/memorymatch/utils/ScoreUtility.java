/*
 * Leaderboard hooks: availability is always reported as false, and showing a leaderboard only
 * calls submitScore.
 */
package com.veltatro.memorymatch.utils;

public class ScoreUtility
{
	public static boolean isLeaderboardAvailable()
	{
		return false;
	}
	
	public static void submitScore()
	{
		
	}
	
	public static void showLeaderboard()
	{
		submitScore();
	}
}
