/*
 * Static helpers for Android UI chores: tinting drawables and view backgrounds, copying and
 * sharing text, converting dp to pixels, reading the version name, rating the app, and checking,
 * enabling or picking the app's own input method. The class keeps no state, and each method works
 * only from the Context, Activity or View passed in. Every public method except rateUs first calls
 * log. log writes to logcat and to Crashlytics through ApplicationGlobal.instance, so that
 * instance and its firebaseCrashlytics field must be set before any of those calls.
 */
package com.elbetec.dictionaryandlanguagetranslator.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.ApplicationGlobal;

import java.util.List;

public class CommonMethods {

    /**
     * Loads the drawable for the resource id drawable and tints it with an already resolved color
     * int, not a color resource id. It returns the loaded drawable rather than the DrawableCompat
     * wrapper.
     */
    public static Drawable changeDrawableTint(Context mContext, int drawable, @ColorInt int color) {
        log("changeDrawableTint");
        Drawable newDrawable = AppCompatResources.getDrawable(mContext, drawable);
        Drawable wrapped = DrawableCompat.wrap(newDrawable);
        DrawableCompat.setTint(wrapped, color);
        return newDrawable;
    }


    /**
     * Whitespace-only text only shows a toast and leaves the clipboard untouched. Any other text
     * is copied untrimmed and echoed in the toast. A null text throws NullPointerException at
     * trim.
     */
    public static void copyText(Context mContext, String text) {
        log("copyText : text =" + text);
        if (text.trim().isEmpty()) {
            Toast.makeText(mContext, mContext.getString(R.string.nothingCopy), Toast.LENGTH_SHORT).show();
        } else {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // "label" is the clip's description, not part of the copied content.
            ClipData clip = ClipData.newPlainText("label", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext, text + " " + mContext.getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only opens the system input method picker, so the user chooses the keyboard; this method
     * neither checks nor changes the selection itself.
     */
    public static void defaultKeyboard(Context mContext) {
        log("defaultKeyboard");
        InputMethodManager imeManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();
    }

    /**
     * Adding 0.5 rounds half up for positive input:
     * 7 dp at density 1.5 gives 10.5 + 0.5, so 11 px. The cast truncates toward zero, so negative
     * input does not round the same way.
     */
    public static int dpToPixel(Context mContext, int dp) {
        log("dpToPixel : dp = " + dp);
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5f);
    }

    /**
     * The intent is started without FLAG_ACTIVITY_NEW_TASK, so mContext is expected to be an
     * Activity context.
     */
    public static void enableKeyboard(Context mContext) {
        log("enableKeyboard");
        mContext.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
    }

    /**
     * Returns "V " followed by the installed package's versionName. If the package manager can't
     * find this app's own package, it returns the fixed string in the catch block instead.
     */
    public static String getVersionName(Context mContext) {
        log("getVersionName");
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return "V " + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "V 2.1.18";
        }
    }

    /**
     * Acts only on the view that currently has focus in the activity's window, because its window
     * token is needed to hide the keyboard. With no focused view it does nothing.
     */
    public static void hideKeyboard(Activity act) {
        log("hideKeyboard");
        View view = act.getWindow().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True only when an enabled input method from this app's package has the same id as the
     * default input method in secure settings. Being enabled alone is not enough; isKeyboardEnable
     * checks that.
     */
    public static boolean isKeyboardDefault(Context mContext) {
        log("isKeyboardDefault");
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> list = manager.getEnabledInputMethodList();
        for (InputMethodInfo inputMethodInfo : list) {

            if (inputMethodInfo.getPackageName().equals(mContext.getPackageName())) {
                // Calling equals on the InputMethodInfo id means a missing DEFAULT_INPUT_METHOD
                // setting (null) gives false rather than an exception.
                if (inputMethodInfo.getId().equals(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True as soon as any enabled input method belongs to this app's package, whether or not it is
     * the default. An empty list gives false.
     */
    public static boolean isKeyboardEnable(Context mContext) {
        log("isKeyboardEnable");
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> list = manager.getEnabledInputMethodList();
        for (InputMethodInfo inputMethodInfo : list) {
            if (inputMethodInfo.getPackageName().equals(mContext.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors each message to Crashlytics with the prefix "E/CommonMethods: ", so the breadcrumbs
     * read like the logcat lines written at error level.
     */
    private static void log(String log) {
        Log.e("CommonMethods", log);
        ApplicationGlobal.instance.firebaseCrashlytics.log("E/CommonMethods: " + log);
    }

    /**
     * Builds the Play Store details URL from this app's package name and opens it with
     * ACTION_VIEW. It does not call log, and an ActivityNotFoundException from startActivity
     * reaches the caller.
     */
    public static void rateUs(Context mContext) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Tints the view's current background in place with a color resource, resolved through
     * ContextCompat.getColor. A view with no background gets setBackground(null) again and stays
     * without one.
     */
    public static void setBackgroundTint(Context mContext, View view, @ColorRes int color) {
        log("setBackgroundTint");
        Drawable newDrawable = view.getBackground();

        if (newDrawable != null) {
            Drawable wrapped = DrawableCompat.wrap(newDrawable);
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(mContext, color));

        }
        view.setBackground(newDrawable);
    }

    /**
     * Works only on API level 21 (LOLLIPOP) and below; on newer levels the call does nothing. On
     * those older levels, a drawableId that resolves to null also leaves the background unchanged.
     */
    public static void setBackgroundTint(Context mContext, View view, @DrawableRes int drawableId, @ColorRes int color) {
        log("setBackgroundTint");

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            Drawable newDrawable = ContextCompat.getDrawable(mContext, drawableId);
            if (newDrawable != null) {
                Drawable wrapped = DrawableCompat.wrap(newDrawable);
                DrawableCompat.setTint(wrapped, ContextCompat.getColor(mContext, color));
                view.setBackground(newDrawable);
            }
        }
    }

    /**
     * Uses the same blank check as copyText. Otherwise it sends the untrimmed text as a plain-text
     * ACTION_SEND through a chooser titled with the share_text_menu_item_title string.
     */
    public static void shareText(Context mContext, String text) {
        log("shareText : text =" + text);
        if (text.trim().isEmpty()) {
            Toast.makeText(mContext, mContext.getString(R.string.nothingShare), Toast.LENGTH_SHORT).show();
        } else {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
            mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getString(R.string.share_text_menu_item_title)));
        }
    }
}
