// Stand-in for the outside GL wallpaper engine, with no GL: it hands the surface to the renderer and,
// while sized, visible and in mode 1, draws a frame about every 33 ms on the main looper.
package a.a.a.a;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class m extends WallpaperService.Engine {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GLSurfaceView.Renderer renderer;
    private int renderMode;
    private boolean sized;
    private boolean visible;

    /**
     * Here frames run on the main looper every 33 ms and get null for GL10. GLSurfaceView.Renderer
     * callbacks normally get a live GL10 on a GL thread.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            renderer.onDrawFrame(null);
            handler.postDelayed(this, 33);
        }
    };

    public m(WallpaperService service) {
        service.super();
    }

    public void a(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    /** Render mode: 1 draws continuously. */
    public void a(int mode) {
        renderMode = mode;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        renderer.onSurfaceCreated(null, null);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        renderer.onSurfaceChanged(null, width, height);
        sized = true;
        schedule();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        this.visible = visible;
        schedule();
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        sized = false;
        schedule();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sized = false;
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(frame);
        if (sized && visible && renderMode == 1) {
            handler.post(frame);
        }
    }
}
