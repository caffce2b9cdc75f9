/*
 * Gathers shared helpers for the translator screens. getLanguageList builds the language list once
 * by reflection over Languages and caches it. findLanguage and the language dialog both read that
 * cached list. mic launches the platform speech recognizer for a fragment.
 */
package com.elbetec.dictionaryandlanguagetranslator.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.adapters.LanguageListAdapter;
import com.elbetec.dictionaryandlanguagetranslator.models.LanguageModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Language lookups, the searchable language dialog and the speech-input launcher.
 */
public class AppMethods {

    public interface LanguageCallback {
        void onLanguageSelected(String languageCode);
    }

    /**
     * Null until first use, then shared by every caller; it is guarded by the synchronized
     * getLanguageList.
     */
    private static List<LanguageModel> languageList;

    /**
     * Every entry of Languages, AUTO_DETECT first and then by name, built once.
     */
    public static synchronized List<LanguageModel> getLanguageList() {
        // The list is built only on the first call; later calls return the same list object.
        if (languageList == null) {
            List<LanguageModel> list = new ArrayList<>();
            // getFields returns public fields only, so a language constant that is not public
            // never appears in the list.
            for (Field field : Languages.class.getFields()) {
                // Only static fields of type LanguageModel are taken, so other constants in
                // Languages are ignored.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == LanguageModel.class) {
                    try {
                        // A null receiver is correct here because the field is static.
                        list.add((LanguageModel) field.get(null));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            // false sorts before true, so AUTO_DETECT, the only entry whose key is false, comes
            // first; the rest follow by name, for example "English" before "French".
            list.sort(Comparator.comparing((LanguageModel model) -> model != Languages.AUTO_DETECT)
                    .thenComparing(LanguageModel::getLanguage));
            // The cache is assigned only after sorting, so no caller sees an unsorted list.
            languageList = list;
        }
        return languageList;
    }

    /**
     * Scans the list linearly and returns the first model whose code equals code; an unknown code
     * or null returns null.
     */
    public static LanguageModel findLanguage(String code) {
        for (LanguageModel model : getLanguageList()) {
            if (model.getLanguageCode().equals(code)) {
                return model;
            }
        }
        return null;
    }

    /**
     * A dialog with a search field over the language list; a tap hands the row's code to the
     * callback and closes the dialog.
     */
    public static void showLanguageDialog(Activity activity, LanguageCallback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_select_language);
        EditText etSearch = dialog.findViewById(R.id.etSearchLanguage);
        ListView lvLanguages = dialog.findViewById(R.id.lvLanguages);
        // The adapter gets its own copy, so whatever it does to its list leaves the cached list
        // unchanged.
        LanguageListAdapter adapter = new LanguageListAdapter(activity, R.layout.item_language,
                new ArrayList<>(getLanguageList()));
        lvLanguages.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters with the whole current search text.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        lvLanguages.setOnItemClickListener((parent, view, position, id) -> {
            // The code comes from the tag on the tapped row, not from indexing the full list by
            // position, because after filtering a row's position no longer matches its index
            // there.
            callback.onLanguageSelected((String) view.findViewById(R.id.tvLanguage).getTag());
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Starts the platform speech recognizer; its result comes back to the fragment's
     * onActivityResult under requestCode.
     */
    public static void mic(Fragment fragment, int requestCode) {
        // The free-form model suits general speech rather than short commands, and the recognizer
        // returns its text candidates under RecognizerIntent.EXTRA_RESULTS.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        fragment.startActivityForResult(intent, requestCode);
    }
}
