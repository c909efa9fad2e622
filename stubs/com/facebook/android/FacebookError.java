// Stand-in for the Facebook SDK: an error reply.
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String pMessage) {
		super(pMessage);
	}
}
