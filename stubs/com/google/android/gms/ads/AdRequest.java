/* Stand-in for the AdMob SDK (see README): an ad request with nothing in it; there is no network. */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
