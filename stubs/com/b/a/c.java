// Stand-in for the outside 3D engine's camera: placing, aiming and screen rays.
package com.b.a;

public class c {

    private ax position = ax.a;
    private ax forward = new ax(0, 0, 1);
    private ax right = new ax(1, 0, 0);
    private ax up = new ax(0, 1, 0);

    public void a(ax position) {
        this.position = position;
    }

    /** Aims at a point, keeping y up. */
    public void b(ax target) {
        forward = target.plus(position.times(-1)).unit();
        right = new ax(0, 1, 0).cross(forward).unit();
        up = forward.cross(right);
    }

    /** The world direction of the ray through a pixel, with a 90 degree field of view across. */
    public ax a(f buffer, float x, float y) {
        float half = buffer.width / 2f;
        return forward.plus(right.times((x - half) / half)).plus(up.times((buffer.height / 2f - y) / half));
    }
}
