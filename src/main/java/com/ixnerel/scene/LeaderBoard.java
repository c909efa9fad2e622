/*
 * Plain holder that pairs a player name with a score, both kept as strings.
 */
package com.ixnerel.scene;

public class LeaderBoard {
	public String name,score;

	public LeaderBoard(String name, String score) {
		this.name = name;
		this.score = score;
	}
}
