// Stand-in for the outside 3D engine's vector.
package com.b.a;

public class ax {

    public static final ax a = new ax(0, 0, 0);

    public final float x, y, z;

    public ax(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Distance to another point. */
    public float e(ax other) {
        return (float) Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    /** Rotation that turns the z axis onto this vector's direction. */
    public ak c() {
        return new ak(new ax(0, 0, 1).cross(this), (float) Math.acos(z / e(a)));
    }

    ax plus(ax other) {
        return new ax(x + other.x, y + other.y, z + other.z);
    }

    ax times(float factor) {
        return new ax(x * factor, y * factor, z * factor);
    }

    ax cross(ax other) {
        return new ax(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x);
    }

    ax unit() {
        return times(1 / e(a));
    }
}
