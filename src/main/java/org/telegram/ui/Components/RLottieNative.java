package org.telegram.ui.Components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * An opened animation file (the Lottie JSON format): its canvas size and layers. Frames are drawn
 * from the file's solid-colour layers (type 1) that are visible at the frame.
 */
public class RLottieNative {
    public final int width;
    public final int height;
    public final JSONArray layers;
    public boolean released;

    private RLottieNative(int width, int height, JSONArray layers) {
        this.width = width;
        this.height = height;
        this.layers = layers;
    }

    /** Opens the file at path; null when it is missing or not an animation file. */
    public static RLottieNative a(String path, Object name, Object params, Object colors, int cacheMode, Object extra) {
        try {
            String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            JSONObject root = new JSONObject(json);
            if (!root.has("w") || !root.has("h")) {
                return null;
            }
            return new RLottieNative(root.getInt("w"), root.getInt("h"), root.optJSONArray("layers") != null ? root.getJSONArray("layers") : new JSONArray());
        } catch (Exception e) {
            return null;
        }
    }

    /** Draws the frame into bitmap (scaled to its size); clear first wipes the bitmap. */
    public void c(int frame, Bitmap bitmap, boolean clear) {
        if (released) {
            return;
        }
        if (clear) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(bitmap.getWidth() / (float) width, bitmap.getHeight() / (float) height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Layers are listed top first, so they are drawn from the last one up.
        for (int i = layers.length() - 1; i >= 0; i--) {
            JSONObject layer = layers.optJSONObject(i);
            if (layer == null || layer.optInt("ty", -1) != 1 || frame < layer.optInt("ip", 0) || frame >= layer.optInt("op", Integer.MAX_VALUE)) {
                continue;
            }
            try {
                paint.setColor(Color.parseColor(layer.getString("sc")));
            } catch (Exception e) {
                continue;
            }
            canvas.drawRect(0, 0, layer.optInt("sw", width), layer.optInt("sh", height), paint);
        }
    }

    /** Releases the file. */
    public void d() {
        released = true;
    }
}
