// Stand-in for Google Play services sign-in: a token for a Google account on this device.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleAuthUtil {
	public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

	public static String getToken(Context pContext, String pAccountName, String pScope) throws IOException {
		for (Account account : AccountManager.get(pContext).getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
			if (account.name.equals(pAccountName)) {
				// Ignores the scope; Google Play services fetch a real OAuth token for it.
				return UUID.randomUUID().toString();
			}
		}
		throw new IOException("No Google account " + pAccountName + " on this device");
	}
}
