package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google's push messaging client, which is not served: it only hands out a
 * registration id for a sender id, so that the app's registration can run on this machine. No
 * message is ever pushed.
 */
public class GoogleCloudMessaging {

	private static GoogleCloudMessaging instance;
	private String registrationId;

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging();
		}
		return instance;
	}

	public synchronized String register(String... senderIds) throws IOException {
		if (senderIds.length == 0 || senderIds[0] == null || senderIds[0].trim().length() == 0) {
			throw new IOException("INVALID_SENDER");
		}
		if (registrationId == null) {
			registrationId = "stub-" + UUID.randomUUID();
		}
		return registrationId;
	}
}
