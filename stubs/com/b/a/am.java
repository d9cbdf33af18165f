// Stand-in for the outside 3D engine's object: it keeps placement, hierarchy, collision and colour.
package com.b.a;

import java.util.ArrayList;
import java.util.List;

public class am {

    List<ax> mesh = new ArrayList<>();
    /** Farthest vertex from the object's own origin. */
    float size;
    float scale = 1;
    int collisionMode;
    final List<h> listeners = new ArrayList<>();
    am parent;
    ax origin = ax.a;
    ax translation = ax.a;
    ak rotation = new ak();
    av color;

    am() {
    }

    /** Shares the other object's mesh. */
    public am(am other) {
        mesh = other.mesh;
        size = other.size;
    }

    /** An empty dummy object. */
    public static am b() {
        return new am();
    }

    void vertex(ax v) {
        mesh.add(v);
        size = Math.max(size, v.e(ax.a));
    }

    /** Adds a child, placed relative to this. */
    public void a(am child) {
        child.parent = this;
    }

    public void a(h listener) {
        listeners.add(listener);
    }

    /** Collision mode: 1 lets rays hit it. */
    public void a(int mode) {
        collisionMode = mode;
    }

    public void a(ba textures) {
    }

    /** Textures it with the manager's texture of that name. */
    public void c(String name) {
        if (bb.a().c(name) < 0) {
            throw new RuntimeException("Texture " + name + " not found");
        }
    }

    public void a(a_2 animation) {
    }

    /** Animation frame, 0 to 1. */
    public void a(float frame) {
    }

    public void a(float x, float y, float z) {
        translation = translation.plus(new ax(x, y, z));
    }

    public void t() {
        translation = ax.a;
    }

    public void b(ax origin) {
        this.origin = origin;
    }

    public void a(ak rotation) {
        this.rotation = rotation;
    }

    /** Rotates about a world axis, after the current rotation. */
    public void a(ax axis, float angle) {
        rotation.after(new ak(axis, angle));
    }

    public void c(float angle) {
        a(new ax(0, 1, 0), angle);
    }

    public void s() {
        rotation = new ak();
    }

    public void e(float scale) {
        this.scale = scale;
    }

    public void b(av color) {
        this.color = color;
    }

    /** Texture matrix. */
    public void b(ak matrix) {
    }

    public void b(int mode) {
    }

    public void c(int mode) {
    }

    public void d(int mode) {
    }

    public void d(boolean enabled) {
    }

    /** Prepares the mesh; it is ready when loaded. */
    public void h() {
    }

    public List<ax> v() {
        return mesh;
    }

    /** Centre in the world: origin and translation, carried through each parent's placement. */
    public ax x() {
        ax centre = origin.plus(translation);
        for (am p = parent; p != null; p = p.parent) {
            centre = p.rotation.apply(centre).plus(p.origin).plus(p.translation);
        }
        return centre;
    }
}
