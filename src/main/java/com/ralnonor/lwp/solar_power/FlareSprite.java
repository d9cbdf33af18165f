/*
 * Plays one flare burst. spawn picks a random scale and angle around the sun and resets progress
 * to 0.5. Each active tick raises progress by 0.003 and maps it onto 0 to 1, which picks the
 * texture frame and drives the paired glow mesh. Sprite and glow share a group, and draw submits
 * both without checking active.
 */
package com.ralnonor.lwp.solar_power;

import com.b.a.a_2;
import com.b.a.ah;
import com.b.a.am;
import com.b.a.av;
import com.b.a.ax;
import com.b.a.bg;

class FlareSprite extends am {

	final SunScene scene;
	private String textureName;
	private a_2 animation;
	private TextureSequence frames;
	public boolean active = false;
	private float progress = 0.5f;
	private float progressStep = 0.003f;
	private float progressEnd = 1f;
	private am glowMesh = null;
	private a_2 glowSequence = null;
	private String currentName;
	private am group = am.b();
	
	public FlareSprite(SunScene sun, am mesh, String name, TextureSequence frameSeq, a_2 sequence) {
		super(mesh);
		
		scene = sun;
		textureName = name;
		animation = sequence;
		frames = frameSeq;
		// The first frame name is the texture name followed by 1; tick calls c again only when
		// getFrameName returns a different name.
		currentName = textureName + "1";
		
		a(animation);
		
		d(false);
		c(currentName);
		c(1000);
		b(1);
		d(1);
		
		b(sun.flareColor);
				
		//Create glow
        am[] glowMeshes = ah.a(sun.resources.openRawResource(R.raw.obj_flare_glow), 1);

        glowSequence = new a_2(4);
        glowSequence.a("seq");
		
		for (int i = 0; i < glowMeshes.length; i++) {
            glowMeshes[i].h();
        }
		
		// The four-entry glow sequence runs through meshes 2, 1, 0, 1, so the glow resource must
		// yield at least three meshes.
		glowSequence.a(glowMeshes[2].v());
		glowSequence.a(glowMeshes[1].v());
		glowSequence.a(glowMeshes[0].v());
		glowSequence.a(glowMeshes[1].v());
		
		glowMesh = glowMeshes[2];
		glowMesh.b(1);
		glowMesh.b(sun.flareColor);
		glowMesh.c("flare_glow_tex");
		glowMesh.c(1000);
		glowMesh.d(1);
		glowMesh.d(false);
		glowMesh.a(glowSequence);
		
		//Group components
		group.a(this);
		group.a(glowMesh);
	}
	
	public void tick() {
		if(active) {
			// Starting at 0.5, progress first exceeds 1 after 167 steps, so the burst ends on the
			// 168th active tick, and that tick still runs the updates below.
			if(progress > progressEnd) {
				active = false;
				group.s();
				t();
                glowMesh.t();
			}
			
			progress += progressStep;
			
			glowMesh.a((progress - 0.5f)*2f);
			
			a(progress);
			
			String targetFrame = frames.getFrameName((progress - 0.5f)*2f);
			
			if(!targetFrame.equals(currentName)) {
				currentName = targetFrame;
				c(currentName);
			}
		}
	}
	
	public void setColor(av color) {
		b(color);
		glowMesh.b(color);
	}
	
	public void spawn(ax sunPos) {
        float scale;
		active = true;
		
		progress = 0.5f;
		scale = scene.random.nextFloat()*2f+1f;
		e(scale);
		// Scale lies in [1, 3), so the sprite's z runs from 12.1 to just under 13.1, while the
		// glow stays at 12.2.
		b(new ax(0,0,12.1f+(scale-1f)/2f));
		
		//Reset glow
		glowMesh.e(scale);
		glowMesh.b(new ax(0,0,12.2f));
		
		//Reposition
		group.a(sunPos.c());
		group.a(sunPos, scene.random.nextFloat() * 2f * scene.pi);
	}
	
	public void draw(bg drawer) {
		drawer.b(this);
		drawer.b(glowMesh);
	}
}
