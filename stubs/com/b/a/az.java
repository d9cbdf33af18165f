// Stand-in for the outside 3D engine's texture: it reads the image.
package com.b.a;

import android.graphics.BitmapFactory;

import java.io.InputStream;

public class az {

    public az(InputStream in) {
        this(in, false);
    }

    public az(InputStream in, boolean alpha) {
        // Discards the decoded image and the alpha flag, which a texture keeps.
        BitmapFactory.decodeStream(in);
    }
}
