// Stand-in for the outside 3D engine's model loader.
package com.b.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ah {

    /** Reads Wavefront OBJ text: one object per "o" line, made of the "v" lines after it. */
    public static am[] a(InputStream in, float scale) {
        List<am> objects = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+");
                if (words[0].equals("o")) {
                    objects.add(new am());
                } else if (words[0].equals("v")) {
                    // Only o and v lines are read here, so faces are dropped and a v before any o
                    // fails. OBJ itself makes o lines optional.
                    objects.get(objects.size() - 1).vertex(new ax(Float.parseFloat(words[1]),
                            Float.parseFloat(words[2]), Float.parseFloat(words[3])).times(scale));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return objects.toArray(new am[0]);
    }
}
