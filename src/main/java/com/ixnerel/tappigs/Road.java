/*
 * Holds a left and a right point as public fields that start null.
 */
package com.ixnerel.tappigs;

import android.graphics.PointF;

public class Road {
	
	public PointF leftPosition;
	public PointF rightPosition;
	

}
