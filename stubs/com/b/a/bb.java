// Stand-in for the outside 3D engine's texture manager, one per process.
package com.b.a;

import java.util.ArrayList;
import java.util.List;

public class bb {

    private static final bb manager = new bb();

    private final List<String> names = new ArrayList<>();
    private final List<az> textures = new ArrayList<>();

    public static bb a() {
        return manager;
    }

    /** Adds a texture; a name already there is an error. */
    public void a(String name, az texture) {
        if (b(name)) {
            throw new RuntimeException("Texture " + name + " has been declared twice");
        }
        names.add(name);
        textures.add(texture);
    }

    public boolean b(String name) {
        return names.contains(name);
    }

    /** Replaces the texture of that name. */
    public void b(String name, az texture) {
        textures.set(names.indexOf(name), texture);
    }

    /** The texture's id, -1 if unknown. */
    public int c(String name) {
        return names.indexOf(name);
    }
}
