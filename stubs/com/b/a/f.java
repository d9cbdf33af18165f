// Stand-in for the outside 3D engine's frame buffer: no GL, only its size.
package com.b.a;

import javax.microedition.khronos.opengles.GL10;

public class f {

    final int width, height;

    public f(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Frees the buffer. */
    public void a() {
    }
}
