/*
 * Stand-in for the image-labeling model (a device-side ML model that can't be had here). The built-in model labels an image by its colours: each pixel counts for
 * one colour label (grey tones by lightness, other pixels by hue); a label's confidence is the
 * share of pixels that count for it.
 */
package vision.label;

import android.graphics.Bitmap;
import android.graphics.Color;

import errors.DetectionException;

import image.InputImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface LabelerBackend {
    List<String> LABELS = Arrays.asList("Black", "Gray", "White", "Red", "Orange", "Yellow", "Green", "Cyan", "Blue", "Purple", "Pink");

    void load() throws DetectionException;

    void close();

    ArrayList detect(InputImage image) throws DetectionException;

    static ArrayList<ImageLabel> labelPixels(InputImage image, float minConfidence) {
        int[] counts = new int[LABELS.size()];
        Bitmap bitmap = image.bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] hsv = new float[3];
        for (int pixel : pixels) {
            Color.colorToHSV(pixel, hsv);
            counts[colourIndex(hsv[0], hsv[1], hsv[2])]++;
        }
        int total = pixels.length;
        ArrayList<ImageLabel> labels = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            float confidence = total == 0 ? 0 : counts[i] / (float) total;
            if (counts[i] > 0 && confidence >= minConfidence) labels.add(new ImageLabel(LABELS.get(i), confidence, i));
        }
        labels.sort((a, b) -> Float.compare(b.confidence, a.confidence));
        return labels;
    }

    static int colourIndex(float hue, float saturation, float value) {
        if (value < 0.2f) return 0;
        if (saturation < 0.2f) return value > 0.8f ? 2 : 1;
        if (hue < 15 || hue >= 345) return 3;
        if (hue < 45) return 4;
        if (hue < 70) return 5;
        if (hue < 160) return 6;
        if (hue < 200) return 7;
        if (hue < 260) return 8;
        if (hue < 300) return 9;
        return 10;
    }
}
