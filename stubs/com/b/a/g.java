// Stand-in for the outside 3D engine's collision event.
package com.b.a;

public class g {

    private final ax contact;

    g(ax contact) {
        this.contact = contact;
    }

    /** The contact point. */
    public ax b() {
        return contact;
    }
}
