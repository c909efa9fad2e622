// Stand-in for the Facebook SDK: a failed sign-in dialog.
package com.facebook.android;

public class DialogError extends Exception {
	public DialogError(String pMessage) {
		super(pMessage);
	}
}
