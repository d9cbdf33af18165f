// Stand-in for the outside 3D engine's colour, which only a renderer reads.
package com.b.a;

public class av {

    /**
     * Drops the components, unlike a colour that keeps them.
     */
    public av(int r, int g, int b) {
    }
}
