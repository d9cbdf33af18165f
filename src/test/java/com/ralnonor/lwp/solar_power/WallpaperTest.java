/*
 * Runs the wallpaper under Robolectric through its service and engine, and plays frames by
 * advancing time on the main looper. It then checks scene state that the code keeps private by
 * reading fields through reflection. Each test starts from a fresh 480 × 800 engine made by start.
 * Several tests fix the random source or switch off random flares so that their counts are exact.
 */
package com.ralnonor.lwp.solar_power;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.b.a.am;
import com.b.a.av;
import com.b.a.ax;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the wallpaper as Android does and drives it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * Follows Android's order: create the service, make the engine, create the surface, size it,
     * then show it. The renderer builds its scene in the size call.
     */
    private SunEngine start() {
        SunEngine engine = (SunEngine) Robolectric.buildService(WallpaperService.class).create().get().onCreateEngine();
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 1, 480, 800);
        engine.onVisibilityChanged(true);
        return engine;
    }

    private static void frames(int count) {
        // Each frame is 33 ms of main-looper time, so frames(100) idles 3.3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * count));
    }

    private static Object get(Object object, String name) throws Exception {
        Class<?> type = object.getClass();
        while (Arrays.stream(type.getDeclaredFields()).noneMatch(f -> f.getName().equals(name))) type = type.getSuperclass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private static FlareSprite[] flares(SunScene scene) throws Exception {
        return (FlareSprite[]) get(scene, "flares");
    }

    private static int active(SunScene scene) throws Exception {
        return (int) Arrays.stream(flares(scene)).filter(flare -> flare.active).count();
    }

    private static ax corona(SunScene scene) throws Exception {
        return ((am) get(scene, "corona")).x();
    }

    private static float[] sunRotation(SunScene scene) throws Exception {
        // Cloned so the snapshot is not the live array, which can change in place.
        return ((float[]) get(get(get(scene, "sunMesh"), "rotation"), "m")).clone();
    }

    @Test
    public void startsAndAnimates() throws Exception {
        SunScene scene = start().renderer.scene;
        // A fixed seed makes the flare rolls repeat from run to run.
        scene.random = new Random(7);
        float[] sun = sunRotation(scene);
        frames(100);
        System.out.println("100 frames: " + active(scene) + " flares active, corona at z " + corona(scene).z);
        assertFalse(Arrays.equals(sun, sunRotation(scene)));
        // At the default swing the eye is straight down -z, so the corona is expected 12.6 units
        // from the sun toward it.
        assertEquals(-12.6f, corona(scene).z, 0.01f);
        assertTrue(active(scene) > 0);
        // With flareChance at -1 the test expects no new flares, so every running flare must end
        // within 200 frames.
        scene.flareChance = -1;
        frames(200);
        assertEquals(0, active(scene));
    }

    @Test
    public void scrollSwingsTheCameraOverSeveralFrames() throws Exception {
        SunEngine engine = start();
        // The third argument is xOffsetStep. A value of 0 makes onScroll hold the target at 0.5,
        // so after settling the corona is expected at x 0.
        engine.onOffsetsChanged(1, 0, 0, 0, 0, 0);
        frames(100);
        assertEquals(0, corona(engine.renderer.scene).x, 0.01f);
        // A nonzero step lets xOffset 1 through, so the target angle becomes (1 − 0.5) · π/2 =
        // π/4.
        engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
        frames(1);
        float early = corona(engine.renderer.scene).x;
        assertTrue(early > 0 && early < 1);
        frames(600);
        // Once settled at π/4, a point 12.6 from the sun toward the eye lies at x = 12.6 ·
        // sin(π/4) = 12.6 · √0.5 ≈ 8.91.
        assertEquals(12.6f * Math.sqrt(0.5), corona(engine.renderer.scene).x, 0.1f);
    }

    @Test
    public void tapOnTheSunErupts() throws Exception {
        SunEngine engine = start();
        SunScene scene = engine.renderer.scene;
        // Stops random flares, so any flare seen comes from the tap.
        scene.flareChance = -1;
        // The engine receives touches only without FLAG_NOT_TOUCHABLE, which
        // Engine.setTouchEventsEnabled(true) clears.
        assertEquals(0, (int) get(engine, "mWindowFlags") & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The corner (0, 0) is expected to miss the sun. The pick waits for the next frame, hence
        // frames(1).
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        frames(1);
        assertEquals(0, active(scene));
        // The centre of the 480 × 800 surface casts its ray straight at the sun.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 400, 0));
        frames(1);
        assertEquals(1, active(scene));
        // Flares must sit on the near side, below z -12, facing the eye at z -40.
        assertTrue(Arrays.stream(flares(scene)).allMatch(flare -> !flare.active || flare.x().z < -12));
    }

    @Test
    public void destroyTwiceIsHarmless() throws Exception {
        SunEngine engine = start();
        SolarRenderer renderer = engine.renderer;
        // A second onDestroy must not throw, because release skips a buffer that is already null.
        engine.onDestroy();
        engine.onDestroy();
        assertNull(renderer.frameBuffer);
        float[] sun = sunRotation(renderer.scene);
        frames(10);
        // An unchanged rotation over 10 frames shows that nothing animates after destroy.
        assertArrayEquals(sun, sunRotation(renderer.scene), 0);
    }

    @Test
    public void recolourReachesEveryPart() throws Exception {
        SunScene scene = start().renderer.scene;
        av color = new av(1, 2, 3);
        scene.applyColor(color);
        List<Object> parts = new ArrayList<>(List.of(get(scene, "sunMesh"), get(scene, "corona")));
        for (FlareSprite flare : flares(scene)) {
            parts.add(flare);
            parts.add(get(flare, "glowMesh"));
        }
        // assertSame: each part must hold this very object, not an equal copy.
        for (Object part : parts) assertSame(color, get(part, "color"));
    }

    @Test
    public void secondEngineBuildsItsSceneAgain() throws Exception {
        start();
        // The texture manager outlives the first engine, so the second build must replace its
        // frame names rather than add them again.
        assertNotNull(start().renderer.scene);
    }

    @Test
    public void busySlotFallsBackAndFullSlotsSpawnNothing() throws Exception {
        SunScene scene = start().renderer.scene;
        scene.random = new Random() {
            @Override
            public int nextInt(int bound) {
                // Any bound other than 40 gets its largest value, which makes every draw fixed.
                return bound == 40 ? 1 : bound - 1;
            }
        };
        FlareSprite[] flares = flares(scene);
        for (FlareSprite flare : flares) flare.active = true;
        // With every slot busy, this update must spawn nothing.
        scene.update(new ax(0, 0, -40));
        flares[3].active = false;
        // Only flares[3] is free, so the spawn must fall back to it.
        scene.update(new ax(0, 0, -40));
        // Only flares[3] may have moved beyond 12 units from the origin.
        for (int i = 0; i < flares.length; i++) assertEquals(i == 3, flares[i].x().e(ax.a) > 12);
        for (FlareSprite flare : flares) flare.active = false;
        scene.update(new ax(0, 0, -40));
        // With all slots free, the fixed draw is expected to pick the last one.
        assertTrue(flares[14].active);
    }

    @Test
    public void flareStepsThroughItsFramesAndEnds() throws Exception {
        FlareSprite flare = flares(start().renderer.scene)[0];
        flare.spawn(new ax(0, 0, -1));
        List<Object> names = new ArrayList<>();
        int ticks = 0;
        // Ticks until the flare switches itself off, recording each new frame name in order.
        for (; flare.active; ticks++) {
            flare.tick();
            if (!names.contains(get(flare, "currentName"))) names.add(get(flare, "currentName"));
        }
        // These follow getFrameName's name + (index + 1) for a sequence named flare_1 with three
        // frames.
        assertEquals(List.of("flare_11", "flare_12", "flare_13"), names);
        assertTrue(ticks >= 166 && ticks <= 169);
    }

    @Test
    public void smootherEasesAndJudgesSettledBeforeMoving() {
        Smoother smoother = new Smoother(new float[] {0, 0});
        float[] targets = {1, 0.005f};
        // One step from 0 toward 1 moves only 0.0009. The second value, 0.005 from its target,
        // already counts as settled.
        assertEquals(0.0009f, smoother.step(targets)[0], 1e-6f);
        assertArrayEquals(new boolean[] {false, true}, smoother.getSettled());
        for (int i = 0; i < 2000; i++) smoother.step(targets);
        assertTrue(smoother.getSettled()[0]);
        smoother = new Smoother(new float[] {0});
        // Gain and damping of 1 reach the target in one step, yet settled stays false because it
        // is judged from the distance before the move.
        smoother.setGain(1);
        smoother.setDamping(1);
        assertEquals(1, smoother.step(new float[] {1})[0], 0);
        assertFalse(smoother.getSettled()[0]);
        smoother = new Smoother(new float[] {0});
        // A gain of -1 is expected to leave the value where it was.
        smoother.setGain(-1);
        assertEquals(0, smoother.step(new float[] {1})[0], 0);
    }
}
