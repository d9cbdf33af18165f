/*
 * Builds and animates the sun scene. The constructor loads the sun and glow textures, the sun
 * mesh, fifteen flare sprites and a corona, and update and draw are then called each frame with
 * the camera position and the drawer. update may spawn a flare at a random origin, ticks every
 * flare, advances a glow level and a texture spin, and updates the corona. a(g) spawns a flare at
 * the position taken from its frame argument. Flares sit in a fixed pool and are reused once their
 * burst ends.
 */
package com.ralnonor.lwp.solar_power;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.b.a.a_2;
import com.b.a.ah;
import com.b.a.ak;
import com.b.a.am;
import com.b.a.av;
import com.b.a.ax;
import com.b.a.az;
import com.b.a.ba;
import com.b.a.bb;
import com.b.a.bg;
import com.b.a.g;
import com.b.a.h;

import java.io.IOException;
import java.util.Random;

public class SunScene implements h {
	
	private int flareCount = 5;
	public int flareChance = 40;
	Random random = new Random();
	float pi = (float) Math.PI;
	private float glow = 0;
	private boolean glowRising = true;
	private float spin = 0f;
	av flareColor = new av(255, 150, 40);
	
	private am sunMesh = null;
	/**
	 * Five flare types with three sprites each; slots i*3 to i*3+2 hold type i.
	 */
	private FlareSprite[] flares = new FlareSprite[flareCount*3];
	private CoronaSprite corona = null;
	
	private az glowTexture = null;
	
	private TextureSequence[] flareTextureSets = new TextureSequence[flareCount];
	private a_2[] flareAnimations = new a_2[flareCount];
	
	private az sunTexture = null;
	private az sunTextureB = null;
	private ba sunTextures = null;
	
	private Context context;
    private AssetManager assets;
    private ak textureMatrix = new ak();
    bb textureManager;
    Resources resources;

	public SunScene(Context context, bb textureManager) {
		this.context = context;
		this.textureManager = textureManager;

        resources = this.context.getResources();
        assets = resources.getAssets();

        glowTexture = new az(resources.openRawResource(R.raw.tex_flare_glow), true);

        // The same texture object is registered under both sun_a and sun_b. If opening the asset
        // throws, the trace is printed and both registrations are skipped, but construction
        // continues.
        try {
            sunTexture  = new az(assets.open("sun_1/atex_sun_1_0001.png"));
            sunTextureB = sunTexture;
            this.textureManager.a("sun_a", sunTexture);
            this.textureManager.a("sun_b", sunTextureB);
        } catch (Exception e) {e.printStackTrace();}
		sunTextures = new ba(this.textureManager.c("sun_a"));
		sunTextures.a(this.textureManager.c("sun_b"), 1);

        if(this.textureManager.b("flare_glow_tex")) {
            this.textureManager.b("flare_glow_tex", glowTexture);
        } else {
            this.textureManager.a("flare_glow_tex", glowTexture);
        }

		sunMesh = ah.a(resources.openRawResource(R.raw.obj_sun), 1)[0];
		
		sunMesh.a(this);
		sunMesh.a(1);
		sunMesh.b(1);
		sunMesh.b(flareColor);
		
		sunMesh.a(sunTextures);
		
		createFlares();
		
		corona = new CoronaSprite(this, ah.a(resources.openRawResource(R.raw.obj_corona), 1)[0]);
	}
	
	//Flare textures
	private void loadTextureSet(String location, TextureSequence[] sequence, int index, boolean addImageSequencer) {
		
		int i;
		String textureSource = "";
        String[] textureSet = new String[0];
        try {
            // If listing fails, the set stays empty and a TextureSequence with zero textures is
            // built; a file that fails to open leaves its index unset.
            textureSet = assets.list(location);
        } catch (IOException e) {}
		
		sequence[index] = new TextureSequence(location, textureSet.length);
		
		for(i = 0; i < textureSet.length; i++) {
			textureSource = location + "/" + textureSet[i];
            try {
			    sequence[index].setTexture(i, new az(assets.open(textureSource), true), addImageSequencer);
		    } catch(IOException e) {}
		}
		
		sequence[index].build();
	}
	
	private void buildFlareSequence(am[] meshList, a_2[] sequence, int index) {
		int i;
		
		sequence[index] = new a_2(meshList.length);
		
		sequence[index].a("a");
		
		for(i = 0; i < meshList.length; i++) {
			meshList[i].h();
			sequence[index].a(meshList[i].v());
		}
	}
	
	
	private void spawnFlare(ax origin) {
		int i;
		int flareIndex;
		
		// When the random slot is busy, the first free slot is used, and with all 15 busy no
		// flare spawns.
		flareIndex = random.nextInt(flares.length);
		
		if(flares[flareIndex].active) {
			for(i = 0; i < flares.length; i++) {
				if(!flares[i].active) {
					flares[i].spawn(origin);
					break;
				}
			}
		} else {
			flares[flareIndex].spawn(origin);
		}
	}
	
	private void createFlares() {
		int i;
		
		am[] meshes = new am[0];
		
		// Each index loads its own flare resource, and the asset directory flare_(i+1) supplies
		// the matching frames.
		for(i = 0; i < flareCount; i++) {
			if(i == 0) {
				meshes = ah.a(resources.openRawResource(R.raw.obj_flare_1), 1);
			} else if(i == 1) {
				meshes = ah.a(resources.openRawResource(R.raw.obj_flare_2), 1);
			} else if(i == 2) {
				meshes = ah.a(resources.openRawResource(R.raw.obj_flare_3), 1);
			} else if(i == 3) {
				meshes = ah.a(resources.openRawResource(R.raw.obj_flare_4), 1);
			} else if(i == 4) {
				meshes = ah.a(resources.openRawResource(R.raw.obj_flare_5), 1);
			}
			
			String flareName = "flare_" + (i+1);
			
			buildFlareSequence(meshes, flareAnimations, i);
			
			loadTextureSet(flareName, flareTextureSets, i, true);
			
			// The three sprites of a type share one mesh, texture set and animation.
			flares[i*3] = new FlareSprite(this, meshes[0], flareName, flareTextureSets[i], flareAnimations[i]);
			flares[(i*3)+1] = new FlareSprite(this, meshes[0], flareName, flareTextureSets[i], flareAnimations[i]);
			flares[(i*3)+2] = new FlareSprite(this, meshes[0], flareName, flareTextureSets[i], flareAnimations[i]);
		}
	}
	
	private void spawnRandomFlare() {
		// Each origin component lies in [-0.5, 0.5).
		spawnFlare(new ax(random.nextFloat()-0.5f, random.nextFloat()-0.5f, random.nextFloat()-0.5f));
	}
	
	public ax getPosition() {
		return sunMesh.x();
	}
	
	public void applyColor(av color) {
		int i;
		
		sunMesh.b(color);
		corona.b(color);
		
		for(i = 0; i < flares.length; i++) {
			// setColor also recolors each flare's glow mesh.
			flares[i].setColor(color);
		}
	}
	
	public void update(ax cameraPos) {
        int i;

        // With flareChance 40, a flare is attempted on about one update in 40. The value -1 turns
        // spawning off, and any other value below 1 makes nextInt throw.
        if ((flareChance != -1) && (random.nextInt(flareChance) == 1)) {
            spawnRandomFlare();
        }

        for(i = 0; i < flares.length; i++) {
            flares[i].tick();
        }

        // glow ramps from 0 to 0.9 and back in steps of 0.0007, taking about 1286 updates each
        // way.
        if(glowRising) {
            glow = glow + 0.0007f;
            if(glow > 0.9f) {
                glow = 0.9f;
                glowRising = false;
            }
        } else {
            glow = glow - 0.0007f;
            if(glow < 0f) {
                glow = 0f;
                glowRising = true;
            }
        }

        // Spin wraps at 1, about 1429 updates per cycle; the texture matrix is rebuilt each
        // update rather than added to.
        spin += 0.0007f;
        if (spin >= 1) { spin = 0f; }

        textureMatrix = new ak();
        textureMatrix.a(-spin, -spin, 0);
        textureMatrix.a(2f);
        sunMesh.c(0.0007f/2f);
        sunMesh.b(textureMatrix);

        corona.update(cameraPos);
	}

    public void draw(bg drawer) {
        int i;

        // Draws the sun first, then the corona, then every flare sprite and its glow, whether
        // active or not.
        drawer.b(sunMesh);
        drawer.b(corona);

        for (i = 0; i < flares.length; i++) {
            flares[i].draw(drawer);
        }
    }

    @Override
    public void a(g frame) {
        // A flare spawns at the position frame.b returns, using the same pool as random spawns.
        spawnFlare(frame.b());
    }

    @Override
    public boolean b() {
        return false;
    }
}
