/*
 * Robolectric tests for the launcher activity. They check that the intro image stays until the
 * two-second mark and then gives way to four gun buttons. They check that each button starts Gun
 * with its own gunName extra, and that the rate prompt opens on the second launch only. They also
 * check that the prompt's two buttons either open the store page or just close it. launch() and
 * startedClass() build an activity, run the main looper past the intro and read the next activity
 * it started.
 */
package com.evronex.gun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GunActivityTest {
	/**
	 * Runs the main looper two seconds ahead, so the delayed switch from intro to menu has
	 * happened before a test touches the buttons.
	 */
	private static GunActivity launch() {
		GunActivity activity = Robolectric.buildActivity(GunActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return activity;
	}

	/**
	 * Returns null when nothing was started, so callers can assert that a launch opened no
	 * activity.
	 */
	private static String startedClass(GunActivity activity) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void launcherShowsIntroThenMenuAfterTwoSeconds() {
		Intent main = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evronex.gun");
		assertEquals(GunActivity.class.getName(), main.getComponent().getClassName());
		GunActivity activity = Robolectric.buildActivity(GunActivity.class, main).setup().get();
		// 1900 ms is just short of the switch, and the next 100 ms reaches the two-second mark, so
		// the pair pins the delay within that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNotNull(activity.findViewById(R.id.imageView1));
		assertNull(activity.findViewById(R.id.glock));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertNull(activity.findViewById(R.id.imageView1));
		for (int id : new int[] {R.id.glock, R.id.ak47, R.id.rifle, R.id.m16}) {
			assertTrue(activity.findViewById(id).isShown());
		}
	}

	@Test
	public void eachMenuButtonStartsGunWithItsName() {
		GunActivity activity = launch();
		int[] ids = {R.id.glock, R.id.ak47, R.id.rifle, R.id.m16};
		String[] names = {"glock", "ak47", "rifle", "m16"};
		for (int i = 0; i < ids.length; i++) {
			activity.findViewById(ids[i]).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Gun.class.getName(), started.getComponent().getClassName());
			assertEquals(names[i], started.getStringExtra("gunName"));
		}
	}

	@Test
	public void onlyTheSecondLaunchOpensTheRatePrompt() {
		assertNull(startedClass(launch()));
		assertEquals(dialog.class.getName(), startedClass(launch()));
		assertNull(startedClass(launch()));
	}

	@Test
	public void ratePromptOpensStorePageOrJustCloses() {
		dialog prompt = Robolectric.buildActivity(dialog.class).setup().get();
		prompt.findViewById(R.id.rate).performClick();
		Intent store = shadowOf(prompt).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.evronex.gun", store.getDataString());
		assertTrue(prompt.isFinishing());

		prompt = Robolectric.buildActivity(dialog.class).setup().get();
		prompt.findViewById(R.id.no).performClick();
		assertNull(shadowOf(prompt).getNextStartedActivity());
		assertTrue(prompt.isFinishing());
	}
}
