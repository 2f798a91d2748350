/*
 * Boots GunActivity with Robolectric and runs the looper past the two-second intro. It then walks
 * the content view tree depth first, printing the type and entry name of each app-defined view.
 */
package com.evronex.gun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher would, lets the intro run out and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		GunActivity activity = Robolectric.buildActivity(GunActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		print(activity.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// App resource ids carry package byte 0x7f at the top; other ids are skipped, since
		// getResourceEntryName may not resolve them.
		if (view.getId() >>> 24 == 0x7f) {
			System.out.println(view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
