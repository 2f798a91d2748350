/*
 * Shows the chosen gun and fires it when the phone is jerked sideways. onCreate turns the
 * "gunName" extra into a sound and a picture, then starts accelerometer updates. onSensorChanged
 * compares each reading with the one before it and calls shoot on a large X change; shoot plays
 * the sound through player and vibrates. Updates stop in onPause and are registered again in
 * onResume, and onDestroy stops the shared player only when the screen is finishing.
 */
package com.evronex.gun;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.ImageView;

public class Gun extends Activity implements SensorEventListener {
	String gunName;
	int sound, image;
	Vibrator vibrator;
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	/**
	 * Previous reading on each axis, only meaningful once mInitialized is true.
	 */
	private float mLastX, mLastY, mLastZ;
	private boolean mInitialized;
	/**
	 * Per-axis changes below this many m/s² are treated as zero.
	 */
	private float NOISE = 2.0f;

	@Override
	protected void onResume() {
		super.onResume();
		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	}

	/* Stop receiving sensor updates while the Activity is paused */
	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
	}

	/* Release the last shot's sound when the gun screen closes */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isFinishing()) {
			player.stop(getApplicationContext());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gun);

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			gunName = extras.getString("gunName");
		}
		if (gunName.equals("glock")) {
			sound = R.raw.glock;
			image = R.drawable.glockfull;
		} else if (gunName.equals("ak47")) {
			sound = R.raw.ak47;
			image = R.drawable.ak47full;
		} else if (gunName.equals("rifle")) {
			sound = R.raw.rifle;
			image = R.drawable.riflefull;
		} else if (gunName.equals("m16")) {
			sound = R.raw.m16;
			image = R.drawable.m16full;
		}
		ImageView imageView = findViewById(R.id.gunimage);
		imageView.setImageResource(image);
		// Cleared so the first event after creation only seeds the baseline.
		mInitialized = false;
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	}

	private void shoot() {
		// playZasob stops any sound still playing, so a new shot cuts off the last one; false
		// means no looping.
		player.playZasob(getApplicationContext(), sound, false);
		vibrator.vibrate(150);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// The first reading has nothing to compare with, so it only sets the baseline and never
		// fires.
		if (!mInitialized) {
			mLastX = x;
			mLastY = y;
			mLastZ = z;
			mInitialized = true;
		} else {
			float deltaX = Math.abs(mLastX - x);
			float deltaY = Math.abs(mLastY - y);
			float deltaZ = Math.abs(mLastZ - z);
			if (deltaX < NOISE) deltaX = 0.0f;
			if (deltaY < NOISE) deltaY = 0.0f;
			if (deltaZ < NOISE) deltaZ = 0.0f;
			// The baseline moves on every event, so a shot needs a jump of more than 8 between two
			// consecutive readings, e.g. X going from 1.0 to 10.5 (delta 9.5); a slow tilt spread
			// over many events never fires.
			mLastX = x;
			mLastY = y;
			mLastZ = z;
			// a strong shake along the X axis fires the gun
			if (deltaX > 8.0) {
				shoot();
			}

		}
	}

}
