/*
 * Keeps a single static MediaPlayer for the app. playZasob stops and releases any current one
 * before creating and starting the next, stop frees it, and playAgain restarts it if one exists.
 */
package com.evronex.gun;

import android.content.Context;
import android.media.MediaPlayer;

public class player {
	private static MediaPlayer mp=null;
	public static int czasWysilek =0;	
	public static int czasOdpoczynek = 0;
	public static void stop(Context kontekst)
	{	

		if(mp != null)
		{
			mp.stop();
			mp.release();
			mp = null;
		}
	}
	
	public static void playZasob(Context kontekst, int zasob, boolean zapetlanie) {
		stop(kontekst);
		mp = MediaPlayer.create(kontekst, zasob);
		if(zapetlanie)
		mp.setLooping(true);
		mp.start();
	}
	
	public static void playAgain(Context kontekst) {
		if(mp != null)
		{
			mp.start();
		}
	}

}
