/*
 * It has a single abstract method, so a Java 8 or Kotlin lambda can implement it.
 */
package com.elbetec.dictionaryandlanguagetranslator.adapters;

import android.view.View;

/**
 * Click on a list row: the clicked view and its adapter position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
