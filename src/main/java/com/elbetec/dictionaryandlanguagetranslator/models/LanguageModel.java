/*
 * Holds an immutable language entry: a display name, the code that is stored and sent to the
 * service, and a drawable resource id for its flag. AppMethods builds and finds these entries.
 */
package com.elbetec.dictionaryandlanguagetranslator.models;

import androidx.annotation.DrawableRes;

/**
 * A language as shown and sent: display name, the code persisted and sent to the service, and a
 * flag drawable.
 */
public class LanguageModel {
    private final String language;
    private final String languageCode;
    /**
     * A drawable resource id, not a bitmap or colour.
     */
    private final int flag;

    public LanguageModel(String language, String languageCode, @DrawableRes int flag) {
        this.language = language;
        this.languageCode = languageCode;
        this.flag = flag;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getFlag() {
        return flag;
    }
}
