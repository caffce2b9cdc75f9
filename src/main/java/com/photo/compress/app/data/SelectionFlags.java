package com.photo.compress.app.data;

/** Selection state shared by the album list and the album grid. */
public class SelectionFlags {
    /** While set, the album grid clears its ticks to match the global selection; the album list clears it on resume. */
    public static boolean resetSelection = false;
}
