/* Stand-in for the StartApp SDK (see README): no network and no ad; showing one only logs "ad shown" under the tag StartAppAd. */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public StartAppAd(final Context pContext) {
	}

	public void showAd() {
		Log.i("StartAppAd", "ad shown");
	}
}
