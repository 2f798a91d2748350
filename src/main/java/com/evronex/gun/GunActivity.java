/*
 * Shows an intro layout for two seconds, then a menu of four buttons, each opening Gun with a
 * different "gunName" extra. Before the timer starts, it sets up Airpush push notifications and an
 * icon ad. Each time the menu appears, rate raises a launch count kept in private shared
 * preferences, and on the second count it opens the dialog activity. onDestroy cancels the timer.
 */
package com.evronex.gun;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.kJxrspmQ.LiRmnDql99156.Airpush;

public class GunActivity extends Activity {
	ImageButton glock;
	ImageButton ak47;
	ImageButton rifle;
	ImageButton m16;
	/**
	 * Kept in a field so onDestroy can cancel it.
	 */
	CountDownTimer timer;
	private SharedPreferences preferences;

	public static final String MY_PREFERENCES = "ShakeGunPreferences";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.intro);

		final Airpush push = new Airpush(getApplicationContext());
		push.startPushNotification(false);
		push.startIconAd();
		// Runs 2000 ms in 1000 ms ticks; the ticks do nothing, and only onFinish acts.
		timer = new CountDownTimer(2000, 1000) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {

				// The buttons are looked up only after this call, because findViewById searches
				// the layout that is set now.
				setContentView(R.layout.main);
				glock = findViewById(R.id.glock);
				ak47 = findViewById(R.id.ak47);
				rifle = findViewById(R.id.rifle);
				m16 = findViewById(R.id.m16);
				glock.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), Gun.class);
						// The extra must be one of the four names Gun matches on.
						intent.putExtra("gunName", "glock");
						startActivity(intent);
					}

				});
				ak47.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), Gun.class);
						intent.putExtra("gunName", "ak47");
						startActivity(intent);
					}

				});
				rifle.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), Gun.class);
						intent.putExtra("gunName", "rifle");
						startActivity(intent);
					}

				});
				m16.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), Gun.class);
						intent.putExtra("gunName", "m16");
						startActivity(intent);
					}

				});
				// Called once each time the menu appears, so every creation of this activity that
				// lasts through the intro counts as one launch.
				rate();
			}

		}.start();

	}

	/* A launch left during the intro neither shows the menu nor counts */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

	private void rate() {
		preferences = getSharedPreferences(MY_PREFERENCES, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		Log.d("Gun", "rate");
		Log.d("Gun", "executeNumber = " + preferences.getInt("executeNumber", 0));
		// A missing key reads as 0. Trace: a count of 0 is stored as 1 with no dialog, 1 becomes 2
		// and the dialog opens, and 2 or more just increments, so the dialog appears once for as
		// long as the saved preferences last.
		if (preferences.getInt("executeNumber", 0) == 0) {
			editor.putInt("executeNumber", preferences.getInt("executeNumber", 0) + 1);
			editor.commit();

		} else if (preferences.getInt("executeNumber", 0) == 1) {
			// on the second launch, ask the user to rate the app
			editor.putInt("executeNumber", preferences.getInt("executeNumber", 0) + 1);
			// commit saves synchronously, so the count is stored before the dialog is started.
			editor.commit();
			Intent intent = new Intent(getApplicationContext(), dialog.class);
			startActivity(intent);
		} else {
			editor.putInt("executeNumber", preferences.getInt("executeNumber", 0) + 1);
			editor.commit();
		}
	}
}
