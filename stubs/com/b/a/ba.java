// Stand-in for the outside 3D engine's texture layers, which only a renderer reads.
package com.b.a;

public class ba {

    public ba(int id) {
    }

    public void a(int id, int mode) {
    }
}
