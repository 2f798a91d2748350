// Stand-in for the Airpush ad SDK, which can't be had here: it shows no ads and does nothing.
package com.kJxrspmQ.LiRmnDql99156;

import android.content.Context;

public class Airpush {
	public Airpush(Context context) {
	}

	/**
	 * The testMode argument is ignored.
	 */
	public void startPushNotification(boolean testMode) {
	}

	public void startIconAd() {
	}
}
