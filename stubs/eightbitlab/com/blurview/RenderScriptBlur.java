// Stand-in for BlurView's RenderScriptBlur (com.eightbitlab:blurview, not served): blurs a bitmap in plain Java (box blur) instead of RenderScript.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;

public class RenderScriptBlur {
    public RenderScriptBlur(Context context) {
    }

    /** Blurs the bitmap in place with a horizontal and a vertical box pass of the given radius. */
    public Bitmap blur(Bitmap bitmap, float radius) {
        // Any radius is accepted here: it is rounded and raised to at least 1. The library's class
        // passes it to RenderScript's ScriptIntrinsicBlur, which throws for radii of 0 or less or
        // above 25.
        int r = Math.max(1, Math.round(radius));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[pixels.length];
        boxPass(pixels, out, width, height, r, 1, width);
        boxPass(out, pixels, height, width, r, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Averages each pixel with its r neighbours on both sides along lines of the given step. */
    private static void boxPass(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
            }
        }
    }
}
