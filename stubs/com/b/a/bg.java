// Stand-in for the outside 3D engine's world: it keeps the objects and picks them with rays; no renderer.
package com.b.a;

import java.util.ArrayList;
import java.util.List;

public class bg {

    private final List<am> objects = new ArrayList<>();

    public void b(am object) {
        objects.add(object);
    }

    /** Draws the world into the frame buffer; there is no GL here. */
    public void a(f buffer) {
    }

    /**
     * Finds the nearest object of collision mode 1 whose sphere the ray meets and calls its listeners
     * with the contact point.
     */
    public void a(ax from, ax direction) {
        ax ray = direction.unit();
        am nearest = null;
        float best = Float.MAX_VALUE;
        for (am object : objects) {
            ax toCentre = object.x().plus(from.times(-1));
            float along = toCentre.x * ray.x + toCentre.y * ray.y + toCentre.z * ray.z;
            float radius = object.size * object.scale;
            float centreDistance = toCentre.e(ax.a);
            float inside = radius * radius - (centreDistance * centreDistance - along * along);
            float distance = along - (float) Math.sqrt(inside);
            if (object.collisionMode == 1 && inside >= 0 && distance >= 0 && distance < best) {
                best = distance;
                nearest = object;
            }
        }
        if (nearest != null) {
            for (h listener : nearest.listeners) {
                listener.a(new g(from.plus(ray.times(best))));
            }
        }
    }
}
