/*
 * Defines the two string keys named for button-click and screen-open counts.
 */
package com.elbetec.dictionaryandlanguagetranslator.util.constant;

public class FirebaseConstants {

    public static final String KEY_BUTTON_CLICK_COUNT = "ad_button_click";
    public static final String KEY_SCREEN_OPEN_COUNT = "ad_screen_open";

}
