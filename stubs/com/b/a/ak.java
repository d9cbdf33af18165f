// Stand-in for the outside 3D engine's 4x4 matrix.
package com.b.a;

public class ak {

    /** Row major; identity when made. */
    final float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public ak() {
    }

    /** Rotation by angle about axis; a zero axis stands for the x axis. */
    ak(ax axis, float angle) {
        ax k = axis.e(ax.a) < 1e-6f ? new ax(1, 0, 0) : axis.unit();
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle), t = 1 - c;
        m[0] = t * k.x * k.x + c;
        m[1] = t * k.x * k.y - s * k.z;
        m[2] = t * k.x * k.z + s * k.y;
        m[4] = t * k.x * k.y + s * k.z;
        m[5] = t * k.y * k.y + c;
        m[6] = t * k.y * k.z - s * k.x;
        m[8] = t * k.x * k.z - s * k.y;
        m[9] = t * k.y * k.z + s * k.x;
        m[10] = t * k.z * k.z + c;
    }

    /** Rotates about the z axis. */
    public void d(float angle) {
        after(new ak(new ax(0, 0, 1), angle));
    }

    /** Translates. */
    public void a(float x, float y, float z) {
        m[3] += x;
        m[7] += y;
        m[11] += z;
    }

    /** Multiplies every element. */
    public void a(float factor) {
        for (int i = 0; i < 16; i++) {
            m[i] *= factor;
        }
    }

    /** This becomes other times this: other applies after this. */
    void after(ak other) {
        float[] product = new float[16];
        for (int i = 0; i < 16; i++) {
            for (int k = 0; k < 4; k++) {
                product[i] += other.m[i / 4 * 4 + k] * m[k * 4 + i % 4];
            }
        }
        System.arraycopy(product, 0, m, 0, 16);
    }

    ax apply(ax v) {
        return new ax(m[0] * v.x + m[1] * v.y + m[2] * v.z + m[3],
                m[4] * v.x + m[5] * v.y + m[6] * v.z + m[7],
                m[8] * v.x + m[9] * v.y + m[10] * v.z + m[11]);
    }
}
