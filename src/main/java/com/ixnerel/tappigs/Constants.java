/*
 * Frame index ranges inside each pig's animated sprite, one start and end pair per animation. Both
 * ends are inclusive, and for each pig the ranges run back to back from 0 to its frame count minus
 * one: the first pig's ranges cover 0 to 157, which is 158 frames.
 */
package com.ixnerel.tappigs;

public class Constants {
	
	/**
	 * These fields are public, static and not final, so any code can change them while the game
	 * runs.
	 */
	public static int pig1Frames=158;
	public static int pig2Frames=162;
	public static int pig3Frames=162;
	
	
	public static int pig1jumpStart=0;
	public static int pig1jumpEnd=11;
	public static int pig1shiveringStart=12;
	public static int pig1shiveringEnd=19;
	public static int pig1ReadyToGoStart=20;
	public static int pig1ReadyToGoEnd=29;
	public static int pig1HitStart=30;
	public static int pig1HitEnd=104;
	public static int pig1RotateStart=105;
	public static int pig1RotateEnd=157;
	
	
	public static int pig2jumpStart=0;
	public static int pig2jumpEnd=11;
	public static int pig2shiveringStart=12;
	public static int pig2shiveringEnd=19;
	public static int pig2ReadyToGoStart=20;
	public static int pig2ReadyToGoEnd=31;
	public static int pig2HitStart=32;
	public static int pig2HitEnd=106;
	public static int pig2RotateStart=107;
	public static int pig2RotateEnd=161;
	
	
	public static int pig3jumpStart=0;
	public static int pig3jumpEnd=12;
	public static int pig3shiveringStart=13;
	public static int pig3shiveringEnd=19;
	public static int pig3ReadyToGoStart=20;
	public static int pig3ReadyToGoEnd=31;
	public static int pig3HitStart=32;
	public static int pig3HitEnd=106;
	public static int pig3RotateStart=107;
	public static int pig3RotateEnd=161;

}
