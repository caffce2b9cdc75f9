// Stand-in for Mobile Vision's TextRecognizer (play-services-vision is not served; OCR is not rebuilt): never operational, recognizes nothing.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class TextRecognizer {

    /** No recognition engine is present, as on a device whose vision module is not installed. */
    public boolean isOperational() {
        return false;
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        return new SparseArray<>();
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
