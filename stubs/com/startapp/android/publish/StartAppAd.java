/*
 * Stand-in for the StartApp ad SDK's StartAppAd, which no package registry here serves.
 * It has only the members the game calls, loads nothing and shows no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}
}
