/*
 * Builds a corona sprite from the given mesh, with two textures shared through the scene's texture
 * manager. Each update call then advances its angle and time and, from the camera distance, its e
 * value.
 */
package com.ralnonor.lwp.solar_power;

import android.util.FloatMath;

import com.b.a.ak;
import com.b.a.am;
import com.b.a.ax;
import com.b.a.az;
import com.b.a.ba;

class CoronaSprite extends am {

	final SunScene scene;
	private az coronaTextureA = null;
	private az coronaTextureB = null;
	private ba coronaTextures = null;
	private am group;
	public float speed = 0.007f;
	private float time = 0;
	private float angle = 0;
	
	public CoronaSprite(SunScene sun, am mesh) {
		super(mesh);
		scene = sun;
		coronaTextureA = new az(sun.resources.openRawResource(R.raw.tex_corona_a), true);
		coronaTextureB = new az(sun.resources.openRawResource(R.raw.tex_corona_b), true);

        if (!sun.textureManager.b("corona_a")) {
            sun.textureManager.a("corona_a", coronaTextureA);
        }
        if(!sun.textureManager.b("corona_b")) {
            sun.textureManager.a("corona_b", coronaTextureB);
        }

		coronaTextures = new ba(sun.textureManager.c("corona_a"));
		coronaTextures.a(sun.textureManager.c("corona_b"), 1);
		a(coronaTextures);
		
		group = am.b();
		
		group.a(this);
		
		d(1);
		c(1000);
		d(false);
		b(1);
		
		b(sun.flareColor);
	}
	
	public void update(ax cameraPos) {
		float distance = cameraPos.e(ax.a);
		
		ak modifier = new ak();
		
		time += speed;
		angle += speed * 3;
		// With speed 0.007 the angle grows by 0.021 per call and resets to 0 on the 300th call.
		if(angle > 2 * scene.pi) angle = 0;
		
		modifier.d(angle);
		
		// Distance is capped at 70, and only values above 10 change e. At 70 the argument is 1.91,
		// giving about 1.38; at 10 or below the previous value stays.
		if(distance > 70) distance = 70;
		if(distance > 10) e(FloatMath.sqrt(0.35f+(distance-10)*0.026f));
		
		group.a(cameraPos.c());
        group.a(cameraPos, time);

        b(modifier);
		t();
		
		a(0,0,12.6f);
	}
}
