// Stand-in for the AndEngine engine (no GL): an RGBA colour.
package org.andengine.util.adt.color;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color GREEN = new Color(0, 1, 0);
	public static final Color PINK = new Color(1, 0.75f, 0.8f);
	/**
	 * The channels are stored but cannot be read back; AndEngine's Color has getters and an alpha
	 * channel.
	 */
	private final float mRed, mGreen, mBlue;

	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
