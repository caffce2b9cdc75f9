/*
 * Constants only, and the private constructor blocks instances. JPG is the same value as JPEG.
 * SIZE_OPTIONS and BITRATE_OPTIONS are the very same array objects as resolutions and presets, so
 * writing through one name changes the other, and all the arrays stay writable despite final.
 */
package com.photocompressor.app.core.image;

import android.graphics.Bitmap;

/** Output formats and size tables of the old image and video screens. */
public final class ImageFormats {
    /** No choice: the screens fall back to JPEG. */
    public static final Bitmap.CompressFormat DEFAULT = null;
    public static final Bitmap.CompressFormat JPEG = Bitmap.CompressFormat.JPEG;
    public static final Bitmap.CompressFormat JPG = JPEG;
    public static final Bitmap.CompressFormat PNG = Bitmap.CompressFormat.PNG;
    public static final Bitmap.CompressFormat WEBP = Bitmap.CompressFormat.WEBP;

    /** Image resize choices, in the settings spinner's order: keep original, then percents. */
    public static final int[] RESOLUTIONS = {-1, 100, 50, 25, 12};

    /** Video presets, one index into both tables: size in percent and bitrate in bits/s. */
    public static final int[] resolutions = {100, 75, 50, 50, 25};
    /**
     * Same index as resolutions. Indexes 2 and 3 both scale to 50% and differ only in bitrate:
     * 1500000 and 800000 bits/s.
     */
    public static final int[] presets = {4000000, 2500000, 1500000, 800000, 400000};
    public static final int[] SIZE_OPTIONS = resolutions;
    public static final int[] BITRATE_OPTIONS = presets;

    private ImageFormats() { }
}
