/*
 * Holds one texture per frame and registers them in the shared texture manager under the name
 * followed by 1, 2, 3 and so on. It turns progress through the animation into one of those names.
 */
package com.ralnonor.lwp.solar_power;

import com.b.a.az;
import com.b.a.bb;

/**
 * Frames of an animated texture, registered in the texture manager as name + (i + 1).
 */
class TextureSequence {

	private String name;
	private az[] frames;

	public TextureSequence(String name, int length) {
		this.name = name;
		frames = new az[length];
	}

	public void setTexture(int i, az texture, boolean addImageSequencer) {
		frames[i] = texture;
	}

	/**
	 * Puts the frames into the texture manager, replacing those a previous scene left there.
	 */
	public void build() {
		bb manager = bb.a();

		for (int i = 0; i < frames.length; i++) {
			String frame = name + (i + 1);
			// A name left by an earlier scene is replaced rather than added again.
			if (manager.b(frame)) {
				manager.b(frame, frames[i]);
			} else {
				manager.a(frame, frames[i]);
			}
		}
	}

	/**
	 * @param progress 0 to 1 through the sequence
	 * @return the name of the frame shown at that point
	 */
	public String getFrameName(float progress) {
		// With 3 frames, progress 0.5 gives index 1 (name + "2"), and progress 1 clamps to name +
		// "3".
		int frame = Math.max(0, Math.min(frames.length - 1, (int) (progress * frames.length)));
		return name + (frame + 1);
	}
}
