/*
 * Robolectric tests for the shooting screen and the player helper. A fake accelerometer is
 * registered, and x readings are pushed to Gun's listeners. Every MediaPlayer created is captured
 * in last, so its source and state can be checked. player's looping, stop and replay calls are
 * driven directly.
 */
package com.evronex.gun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class GunTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private MediaPlayer last;

	@Before
	public void setUp() {
		shadowOf(sensors).addSensor(accelerometer);
		// Every source reports a 100 ms duration and no prepare delay, so a one-shot sound ends
		// well within the 500 ms idles below.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> last = mp);
	}

	private ActivityController<Gun> open(String name) {
		return Robolectric.buildActivity(Gun.class, new Intent(context, Gun.class).putExtra("gunName", name)).setup();
	}

	/**
	 * Sends one event with x as given and y and z at zero; the tests rely on Gun comparing each
	 * reading with the one before.
	 */
	private void readX(float x) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 0}).build());
	}

	@Test
	public void eachGunShowsItsFullImageAndFiresItsSound() {
		String[] names = {"glock", "ak47", "rifle", "m16"};
		int[] images = {R.drawable.glockfull, R.drawable.ak47full, R.drawable.riflefull, R.drawable.m16full};
		int[] sounds = {R.raw.glock, R.raw.ak47, R.raw.rifle, R.raw.m16};
		for (int i = 0; i < names.length; i++) {
			ActivityController<Gun> gun = open(names[i]);
			ImageView image = gun.get().findViewById(R.id.gunimage);
			assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
			readX(1.0f);
			// From 1.0 to 9.5 is a jump of 8.5, over eight, so this pair fires.
			readX(9.5f);
			assertEquals(sounds[i], shadowOf(last).getSourceResId());
			gun.pause();
		}
	}

	@Test
	public void onlyAJumpAlongXOverEightBetweenTwoReadingsFires() {
		open("glock");
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		readX(9.5f);
		// A change of exactly 8 (9.5 to 1.5) does not fire, so nothing has played or vibrated yet.
		readX(1.5f);
		assertNull(last);
		assertFalse(shadowOf(vibrator).isVibrating());
		// From 1.5 to 10.0 is 8.5, so the glock sound plays and the vibrator runs for 150 ms.
		readX(10.0f);
		assertEquals(R.raw.glock, shadowOf(last).getSourceResId());
		assertTrue(last.isPlaying());
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(150, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void loopingSoundPlaysUntilStopReleasesItAndPlayAgainRestartsTheHeldSound() {
		player.playZasob(context, R.raw.glock, true);
		MediaPlayer looping = last;
		// The looping player still plays after 500 ms, although its source lasts only 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(looping.isPlaying());
		player.stop(context);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(looping).getState());

		player.playZasob(context, R.raw.ak47, false);
		// The 100 ms one-shot has ended by now; playAgain must leave the last created player
		// playing again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertFalse(last.isPlaying());
		player.playAgain(context);
		assertTrue(last.isPlaying());
	}
}
