/* Engine stand-in (see README): a Music keeps its playing, position, looping and volume state; there is no audio output. */
package org.andengine.audio.music;

public class Music {

	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;
	private int mPositionMilliseconds;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void seekTo(final int pMilliseconds) {
		mPositionMilliseconds = pMilliseconds;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public boolean isPlaying() {
		return mPlaying;
	}
}
