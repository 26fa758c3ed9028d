/*
 * Engine stand-in (see README): with no renderer there are no scene pixels, so on the next frame
 * a capture writes a plain black w x h PNG, as a cleared screen, at the path and calls back, or
 * reports the failure.
 */
package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {

	private int mCaptureWidth;
	private int mCaptureHeight;
	private String mFilePath;
	private IScreenCaptureCallback mScreenCaptureCallback;

	public void capture(final int pCaptureX, final int pCaptureY, final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreenCaptureCallback) {
		mCaptureWidth = pCaptureWidth;
		mCaptureHeight = pCaptureHeight;
		mFilePath = pFilePath;
		mScreenCaptureCallback = pScreenCaptureCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		final IScreenCaptureCallback callback = mScreenCaptureCallback;
		if (callback != null) {
			mScreenCaptureCallback = null;
			try (FileOutputStream out = new FileOutputStream(mFilePath)) {
				final Bitmap bitmap = Bitmap.createBitmap(mCaptureWidth, mCaptureHeight, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(Color.BLACK);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (final Exception e) {
				callback.onScreenCaptureFailed(mFilePath, e);
				return;
			}
			callback.onScreenCaptured(mFilePath);
		}
	}

	public interface IScreenCaptureCallback {

		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
