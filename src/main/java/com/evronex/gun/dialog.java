/*
 * Shows the rate prompt; the rate button opens the app's store page and closes the prompt, while
 * the no button only closes it.
 */
package com.evronex.gun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Asks the user to rate the app; GunActivity opens it on the second launch.
 */
public class dialog extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog);

		findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The store link is built from getPackageName(), so it follows the package the app
				// is installed under.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				finish();
			}

		});
		findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}

		});
	}
}
