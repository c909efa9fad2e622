/*
 * Declares one int constant for each frame of three animations (jump, ready-to-go and shivering)
 * for each of three pigs, numbered 0 through 104 with no gaps or repeats. Each animation owns a
 * contiguous block of ids. The blocks run pig 1 jump, ready, shivering, then the same three for
 * pig 2 and then pig 3. Inside the thirteen-frame blocks the ids follow the order the frame
 * numbers take when sorted as text (1, 10, 11, 12, 13, 2 … 9), not numeric order. Keeping the
 * numbering gapless after adding a frame means shifting every later id.
 */
package com.ixnerel.tappigs;

public interface PigAnimations {
	
	/**
	 * Block 0 to 12: frame 1 takes the block's first id, and frames 2 to 9 take its last eight
	 * ids, 5 to 12.
	 */
	public static final int PIG1JUMNPANIMATION_1_ID = 0;
	public static final int PIG1JUMNPANIMATION_2_ID = 5;
	public static final int PIG1JUMNPANIMATION_3_ID = 6;
	public static final int PIG1JUMNPANIMATION_4_ID = 7;
	public static final int PIG1JUMNPANIMATION_5_ID = 8;
	public static final int PIG1JUMNPANIMATION_6_ID = 9;
	public static final int PIG1JUMNPANIMATION_7_ID = 10;
	public static final int PIG1JUMNPANIMATION_8_ID = 11;
	public static final int PIG1JUMNPANIMATION_9_ID = 12;
	/**
	 * Frames 10 to 13 sit right after frame 1, at ids 1 to 4, which is where they fall when the
	 * frame numbers are sorted as text; every thirteen-frame block repeats these offsets, base+1
	 * to base+4.
	 */
	public static final int PIG1JUMNPANIMATION_10_ID = 1;
	public static final int PIG1JUMNPANIMATION_11_ID = 2;
	public static final int PIG1JUMNPANIMATION_12_ID = 3;
	public static final int PIG1JUMNPANIMATION_13_ID = 4;
	
	/**
	 * Starts at 13, one past the last jump id, so frame 2 is 13+5 = 18 and frame 13 is 13+4 = 17.
	 */
	public static final int PIG1READY2GOANIMATION_1_ID = 13;
	public static final int PIG1READY2GOANIMATION_2_ID = 18;
	public static final int PIG1READY2GOANIMATION_3_ID = 19;
	public static final int PIG1READY2GOANIMATION_4_ID = 20;
	public static final int PIG1READY2GOANIMATION_5_ID = 21;
	public static final int PIG1READY2GOANIMATION_6_ID = 22;
	public static final int PIG1READY2GOANIMATION_7_ID = 23;
	public static final int PIG1READY2GOANIMATION_8_ID = 24;
	public static final int PIG1READY2GOANIMATION_9_ID = 25;
	public static final int PIG1READY2GOANIMATION_10_ID = 14;
	public static final int PIG1READY2GOANIMATION_11_ID = 15;
	public static final int PIG1READY2GOANIMATION_12_ID = 16;
	public static final int PIG1READY2GOANIMATION_13_ID = 17;
	
	/**
	 * Only nine frames, so text order and numeric order agree and the ids run straight from 26 to
	 * 34.
	 */
	public static final int PIG1SHIVERINGANIMATION_1_ID = 26;
	public static final int PIG1SHIVERINGANIMATION_2_ID = 27;
	public static final int PIG1SHIVERINGANIMATION_3_ID = 28;
	public static final int PIG1SHIVERINGANIMATION_4_ID = 29;
	public static final int PIG1SHIVERINGANIMATION_5_ID = 30;
	public static final int PIG1SHIVERINGANIMATION_6_ID = 31;
	public static final int PIG1SHIVERINGANIMATION_7_ID = 32;
	public static final int PIG1SHIVERINGANIMATION_8_ID = 33;
	public static final int PIG1SHIVERINGANIMATION_9_ID = 34;
	
	/**
	 * Pig 2 begins at 35, right after pig 1's last id of 34, and repeats the jump layout with base
	 * 35.
	 */
	public static final int PIG2JUMPANIMATION_1_ID = 35;
	public static final int PIG2JUMPANIMATION_2_ID = 40;
	public static final int PIG2JUMPANIMATION_3_ID = 41;
	public static final int PIG2JUMPANIMATION_4_ID = 42;
	public static final int PIG2JUMPANIMATION_5_ID = 43;
	public static final int PIG2JUMPANIMATION_6_ID = 44;
	public static final int PIG2JUMPANIMATION_7_ID = 45;
	public static final int PIG2JUMPANIMATION_8_ID = 46;
	public static final int PIG2JUMPANIMATION_9_ID = 47;
	public static final int PIG2JUMPANIMATION_10_ID = 36;
	public static final int PIG2JUMPANIMATION_11_ID = 37;
	public static final int PIG2JUMPANIMATION_12_ID = 38;
	public static final int PIG2JUMPANIMATION_13_ID = 39;
	
	/**
	 * Block 48 to 60, laid out like the other thirteen-frame blocks.
	 */
	public static final int PIG2READYTOGOANIMATION_1_ID = 48;
	public static final int PIG2READYTOGOANIMATION_2_ID = 53;
	public static final int PIG2READYTOGOANIMATION_3_ID = 54;
	public static final int PIG2READYTOGOANIMATION_4_ID = 55;
	public static final int PIG2READYTOGOANIMATION_5_ID = 56;
	public static final int PIG2READYTOGOANIMATION_6_ID = 57;
	public static final int PIG2READYTOGOANIMATION_7_ID = 58;
	public static final int PIG2READYTOGOANIMATION_8_ID = 59;
	public static final int PIG2READYTOGOANIMATION_9_ID = 60;
	public static final int PIG2READYTOGOANIMATION_10_ID = 49;
	public static final int PIG2READYTOGOANIMATION_11_ID = 50;
	public static final int PIG2READYTOGOANIMATION_12_ID = 51;
	public static final int PIG2READYTOGOANIMATION_13_ID = 52;
	
	/**
	 * Ids 61 to 69, in plain frame order.
	 */
	public static final int PIG2SHIVERINGANIMATION_1_ID = 61;
	public static final int PIG2SHIVERINGANIMATION_2_ID = 62;
	public static final int PIG2SHIVERINGANIMATION_3_ID = 63;
	public static final int PIG2SHIVERINGANIMATION_4_ID = 64;
	public static final int PIG2SHIVERINGANIMATION_5_ID = 65;
	public static final int PIG2SHIVERINGANIMATION_6_ID = 66;
	public static final int PIG2SHIVERINGANIMATION_7_ID = 67;
	public static final int PIG2SHIVERINGANIMATION_8_ID = 68;
	public static final int PIG2SHIVERINGANIMATION_9_ID = 69;
	
	/**
	 * Pig 3 starts at 70, and each of its blocks is pig 2's shifted by 35, the size of one pig's
	 * three animations (13+13+9).
	 */
	public static final int PIG3JUMPANIMATION_1_ID = 70;
	public static final int PIG3JUMPANIMATION_2_ID = 75;
	public static final int PIG3JUMPANIMATION_3_ID = 76;
	public static final int PIG3JUMPANIMATION_4_ID = 77;
	public static final int PIG3JUMPANIMATION_5_ID = 78;
	public static final int PIG3JUMPANIMATION_6_ID = 79;
	public static final int PIG3JUMPANIMATION_7_ID = 80;
	public static final int PIG3JUMPANIMATION_8_ID = 81;
	public static final int PIG3JUMPANIMATION_9_ID = 82;
	public static final int PIG3JUMPANIMATION_10_ID = 71;
	public static final int PIG3JUMPANIMATION_11_ID = 72;
	public static final int PIG3JUMPANIMATION_12_ID = 73;
	public static final int PIG3JUMPANIMATION_13_ID = 74;
	
	public static final int PIG3READYTOGOANIMATION_1_ID = 83;
	public static final int PIG3READYTOGOANIMATION_2_ID = 88;
	public static final int PIG3READYTOGOANIMATION_3_ID = 89;
	public static final int PIG3READYTOGOANIMATION_4_ID = 90;
	public static final int PIG3READYTOGOANIMATION_5_ID = 91;
	public static final int PIG3READYTOGOANIMATION_6_ID = 92;
	public static final int PIG3READYTOGOANIMATION_7_ID = 93;
	public static final int PIG3READYTOGOANIMATION_8_ID = 94;
	public static final int PIG3READYTOGOANIMATION_9_ID = 95;
	public static final int PIG3READYTOGOANIMATION_10_ID = 84;
	public static final int PIG3READYTOGOANIMATION_11_ID = 85;
	public static final int PIG3READYTOGOANIMATION_12_ID = 86;
	public static final int PIG3READYTOGOANIMATION_13_ID = 87;
	
	/**
	 * Ends the sequence at 104, giving 105 ids in all.
	 */
	public static final int PIG3SHIVERINGANIMATION_1_ID = 96;
	public static final int PIG3SHIVERINGANIMATION_2_ID = 97;
	public static final int PIG3SHIVERINGANIMATION_3_ID = 98;
	public static final int PIG3SHIVERINGANIMATION_4_ID = 99;
	public static final int PIG3SHIVERINGANIMATION_5_ID = 100;
	public static final int PIG3SHIVERINGANIMATION_6_ID = 101;
	public static final int PIG3SHIVERINGANIMATION_7_ID = 102;
	public static final int PIG3SHIVERINGANIMATION_8_ID = 103;
	public static final int PIG3SHIVERINGANIMATION_9_ID = 104;

}
