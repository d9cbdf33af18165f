// Stand-in for the outside 3D engine's key frame animation, which only a renderer reads.
package com.b.a;

import java.util.List;

public class a_2 {

    public a_2(int keyFrames) {
    }

    /** Starts a named sub-sequence. */
    public void a(String name) {
    }

    /** Adds a key frame. */
    public void a(List<ax> mesh) {
    }
}
