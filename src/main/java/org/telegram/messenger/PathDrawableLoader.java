/*
 * Reads a raw resource through the application context, parses it as JSON and builds a
 * PathDrawable from it. load adds the frame oval, then walks every layer's shapes through
 * addShapes. addShapes descends into groups and turns each shape into a Path with toPath, which
 * joins vertices with cubic segments built by cubic. Any failure along this path reaches the
 * caller as one unchecked exception.
 */
package org.telegram.messenger;

import android.graphics.Path;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a vector animation resource (JSON, first frame) as a PathDrawable. Element 0 is the
 * outline of the canvas (an oval filling w x h); every shape path of the layers follows.
 */
public final class PathDrawableLoader {

    public static PathDrawable load(int rawRes, int color) {
        try (InputStream in = AppContextHolder.applicationContext.getResources().openRawResource(rawRes)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // The canvas size defaults to 512 on each axis when the JSON has no w or h.
            int w = json.optInt("w", 512);
            int h = json.optInt("h", 512);
            PathDrawable drawable = new PathDrawable(w, h, color);
            Path frame = new Path();
            frame.addOval(0, 0, w, h, Path.Direction.CW);
            drawable.elements.add(frame);
            JSONArray layers = json.optJSONArray("layers");
            // The null check sits in the loop condition, so a missing layers array leaves only the
            // frame oval.
            for (int i = 0; layers != null && i < layers.length(); i++) {
                addShapes(drawable, layers.getJSONObject(i).optJSONArray("shapes"));
            }
            return drawable;
        } catch (Exception e) {
            // I/O, parse and missing-key errors all surface as this one exception, which names the
            // resource id.
            throw new IllegalStateException("cannot load vector resource " + rawRes, e);
        }
    }

    private static void addShapes(PathDrawable drawable, JSONArray shapes) throws Exception {
        for (int i = 0; shapes != null && i < shapes.length(); i++) {
            JSONObject shape = shapes.getJSONObject(i);
            String type = shape.optString("ty");
            // Groups recurse into their it items, so shapes are added in depth-first document
            // order; types other than gr and sh are skipped.
            if ("gr".equals(type)) {
                addShapes(drawable, shape.optJSONArray("it"));
            } else if ("sh".equals(type)) {
                JSONObject ks = shape.getJSONObject("ks");
                JSONObject k = ks.optJSONObject("k");
                // A static shape holds its vertex object directly under k; an animated one holds a
                // keyframe array, and the first keyframe's start value s (an array or an object)
                // gives the first frame.
                if (k == null) {
                    Object s = ks.getJSONArray("k").getJSONObject(0).get("s");
                    k = s instanceof JSONArray ? ((JSONArray) s).getJSONObject(0) : (JSONObject) s;
                }
                drawable.elements.add(toPath(k));
            }
        }
    }

    /** A bezier path from vertices v with in (i) and out (o) tangents, closed when c. */
    private static Path toPath(JSONObject k) throws Exception {
        JSONArray v = k.getJSONArray("v");
        JSONArray in = k.getJSONArray("i");
        JSONArray out = k.getJSONArray("o");
        Path path = new Path();
        int n = v.length();
        for (int j = 0; j < n; j++) {
            JSONArray p = v.getJSONArray(j);
            if (j == 0) {
                path.moveTo((float) p.getDouble(0), (float) p.getDouble(1));
            } else {
                // Segment j runs from vertex j-1, using that vertex's out tangent, to vertex j,
                // using its in tangent.
                cubic(path, v.getJSONArray(j - 1), out.getJSONArray(j - 1), in.getJSONArray(j), p);
            }
        }
        // Closing needs at least two vertices; the last segment returns to vertex 0 with vertex
        // 0's in tangent before close().
        if (k.optBoolean("c") && n > 1) {
            cubic(path, v.getJSONArray(n - 1), out.getJSONArray(n - 1), in.getJSONArray(0), v.getJSONArray(0));
            path.close();
        }
        return path;
    }

    private static void cubic(Path path, JSONArray from, JSONArray fromOut, JSONArray toIn, JSONArray to) throws Exception {
        // Tangents are relative to their vertex, so each control point is vertex plus tangent; for
        // example, from (10,0) with out (5,0) the first control point is (15,0).
        path.cubicTo((float) (from.getDouble(0) + fromOut.getDouble(0)), (float) (from.getDouble(1) + fromOut.getDouble(1)),
                (float) (to.getDouble(0) + toIn.getDouble(0)), (float) (to.getDouble(1) + toIn.getDouble(1)),
                (float) to.getDouble(0), (float) to.getDouble(1));
    }

    private PathDrawableLoader() {
    }
}
