package com.photo.compress.app.data;

/** Tier limits of the album grid, set from AppPreferences when the grid loads. */
public class SelectionLimits {
    /** Premium: pro takes the stored maximum, lite 100. */
    public static int primaryLimit = 100;
    /** Free. */
    public static int secondaryLimit = 20;
}
