// Stand-in for Android-Image-Cropper's CropImageView (unserved library): only the guideline modes that callers name.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /** When the crop frame's guidelines show; the stand-in crop screen draws none. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
