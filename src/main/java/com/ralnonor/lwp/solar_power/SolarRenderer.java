/*
 * Places the camera each frame on a level circle 40 units around the sun and then draws the world.
 * Scrolling sets a swing target that a Smoother eases toward, so the view turns over several
 * frames instead of jumping. A touch is held until the next frame, where it is cast as a ray once
 * the camera has moved. The scene is built on the first surface change, so frames need that call
 * first.
 */
package com.ralnonor.lwp.solar_power;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.b.a.ax;
import com.b.a.bb;
import com.b.a.bg;
import com.b.a.c;
import com.b.a.f;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the sun scene, with the camera on an orbit that follows the home screen scroll.
 */
class SolarRenderer implements GLSurfaceView.Renderer {

	/**
	 * Radius of the camera's circle around the sun.
	 */
	private static final float DISTANCE = 40f;
	/** The camera's swing from the first home screen to the last, in radians. */
	private static final float ARC = (float) Math.PI / 2f;

	private final Context context;
	private final bg world = new bg();
	private final c camera = new c();
	f frameBuffer;
	SunScene scene;
	/** 0 is the first home screen, 1 the last. */
	private final float[] swingTarget = {0.5f};
	private final Smoother swing = new Smoother(new float[] {0.5f});
	/**
	 * Pending press in pixels, or null when there is none.
	 */
	private float[] tap;

	public SolarRenderer(Context context) {
		this.context = context;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Frees the old buffer before making one of the new size.
		release();
		frameBuffer = new f(gl, width, height);

		// Built only once, so later size changes just swap the frame buffer.
		if (scene == null) {
			scene = new SunScene(context, bb.a());
			scene.draw(world);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Example: a smoothed 1 gives (1 − 0.5) · π/2 = π/4, and 0.5 gives 0, which puts the eye
		// at (sun.x, sun.y, sun.z − 40).
		float angle = (swing.step(swingTarget)[0] - 0.5f) * ARC;
		ax sun = scene.getPosition();
		ax eye = new ax(sun.x + DISTANCE * (float) Math.sin(angle), sun.y, sun.z - DISTANCE * (float) Math.cos(angle));

		camera.a(eye);
		camera.b(sun);

		// The pick comes after the camera moves, so the ray matches this frame. Clearing it means
		// one tap picks once.
		if (tap != null) {
			world.a(eye, camera.a(frameBuffer, tap[0], tap[1]));
			tap = null;
		}

		scene.update(eye);
		world.a(frameBuffer);
	}

	/**
	 * @param xOffset 0 on the first home screen to 1 on the last
	 * @param xOffsetStep 0 when there is only one screen, as in a preview
	 */
	public void onScroll(float xOffset, float xOffsetStep) {
		// A one-screen preview stays centred whatever xOffset is.
		swingTarget[0] = xOffsetStep == 0 ? 0.5f : xOffset;
	}

	public void onTouch(MotionEvent event) {
		// A second press before the next frame replaces the first.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			tap = new float[] {event.getX(), event.getY()};
		}
	}

	public void release() {
		// The null check makes a second call do nothing.
		if (frameBuffer != null) {
			frameBuffer.a();
			frameBuffer = null;
		}
	}
}
