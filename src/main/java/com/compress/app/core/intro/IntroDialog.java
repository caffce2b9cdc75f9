/*
 * Holds one public Dialog reference, which stays null until something assigns it.
 */
package com.compress.app.core.intro;

import android.app.Dialog;

/**
 * An intro dialog that the video screen closes when it is destroyed.
 */
public class IntroDialog {
    public Dialog dialog;
}
