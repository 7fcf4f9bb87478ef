/*
 * Stand-in for KLuban's Checker (com.forjrking.lubankt, github forJrking/KLuban), which is not
 * served here. Only the members this app calls; see stubs/README.md. The app carries its own copy
 * of the library's ImageType (app.image.ImageType), which getType returns.
 */
package com.forjrking.lubankt;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.image.ImageType;

public final class Checker {
    private static final String TAG = "Luban";

    /** Set by the caller, or taken from the running Application on first use. */
    public static Context context;

    private Checker() {
    }

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Application) context = (Application) app;
            } catch (Exception ignored) {
            }
        }
        return context;
    }

    public static void setContext(Context value) {
        context = value;
    }

    /** Reads the image header from [input] and tells its type (alpha included for PNG/WebP). */
    public static ImageType getType(InputStream input) throws IOException {
        if (input == null) return ImageType.UNKNOWN;
        byte[] h = new byte[32];
        if (input.markSupported()) input.mark(h.length);
        int n = 0;
        while (n < h.length) {
            int r = input.read(h, n, h.length - n);
            if (r < 0) break;
            n += r;
        }
        if (input.markSupported()) input.reset();
        if (n >= 4 && h[0] == 'G' && h[1] == 'I' && h[2] == 'F' && h[3] == '8') return ImageType.GIF;
        if (n >= 2 && (h[0] & 0xFF) == 0xFF && (h[1] & 0xFF) == 0xD8) return ImageType.JPEG;
        if (n >= 26 && (h[0] & 0xFF) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') {
            // IHDR colour type at byte 25: 4 = grey+alpha, 6 = RGBA, 3 = palette (may carry tRNS)
            int colorType = h[25] & 0xFF;
            return (colorType == 4 || colorType == 6 || colorType == 3) ? ImageType.PNG_A : ImageType.PNG;
        }
        if (n >= 21 && h[0] == 'R' && h[1] == 'I' && h[2] == 'F' && h[3] == 'F'
                && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P') {
            String chunk = new String(h, 12, 4, "US-ASCII");
            if ("VP8X".equals(chunk)) return (h[20] & 0x10) != 0 ? ImageType.WEBP_A : ImageType.WEBP;
            if ("VP8L".equals(chunk)) return n >= 25 && (h[24] & 0x10) != 0 ? ImageType.WEBP_A : ImageType.WEBP;
            return ImageType.WEBP;
        }
        return ImageType.UNKNOWN;
    }

    /** JPEG quality for this screen: denser screens get stronger compression. */
    public static int calculateQuality(Context context) {
        if (context == null) return 80;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        if (density > 3f) return 60;
        if (density > 2.5f) return 70;
        if (density > 2f) return 75;
        if (density > 1.5f) return 80;
        return 85;
    }

    /** A folder named [cacheName] under the app's (external, else internal) cache dir, created. */
    public static File getCacheDir(Context context, String cacheName) {
        if (context == null) return null;
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        if (base == null) return null;
        File dir = new File(base, cacheName);
        if (!dir.exists() && !dir.mkdirs()) return null;
        return dir;
    }

    public static void logger(String msg) {
        Log.d(TAG, msg);
    }
}
