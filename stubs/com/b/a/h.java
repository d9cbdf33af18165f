// Stand-in for the outside 3D engine's collision listener.
package com.b.a;

public interface h {

    void a(g event);

    boolean b();
}
