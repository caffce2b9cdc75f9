/*
 * Wraps the IC_SETTINGS_SP file in one instance per application context. Premium state and pick
 * limits come from IS_PREMIUM_LITE and IS_PREMIUM_PRO_; quality, resolution, output folder, intro
 * and compress count each read one key with a default. Methods with the same result are aliases,
 * so callers using any of the names agree. Nothing in this class writes; writers edit the exposed
 * SharedPreferences directly.
 */
package compressor.app.core.components.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings and premium state of the old screens, kept in the "IC_SETTINGS_SP" file that
 * UpgradeActivity writes. The screens reach the file through three field names.
 */
public class AppPreferences {

    public static final String MAX_IMAGE_NUMBER = "MAX_IMAGE_NUMBER";
    private static AppPreferences instance;

    private final Context appContext;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;

    private AppPreferences(Context appContext) {
        this.appContext = appContext;
        sharedPreferences = appContext.getSharedPreferences("IC_SETTINGS_SP", Context.MODE_PRIVATE);
        // All three fields hold one object, so an edit made through any of them is seen through
        // the others.
        prefs = sharedPreferences;
        preferences = sharedPreferences;
    }

    public static synchronized AppPreferences getInstance(Context context) {
        // An identity check: a new Application object replaces the cached instance.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isPremiumLite() { return prefs.getBoolean("IS_PREMIUM_LITE", false); }
    public boolean isPremiumPro() { return prefs.getBoolean("IS_PREMIUM_PRO_", false); }
    public boolean isPremiumProUser() { return isPremiumPro(); }
    /**
     * Either flag is enough: lite alone, pro alone, or both make isPremium true, and the ad and
     * purchase aliases follow it.
     */
    public boolean isPremium() { return isPremiumLite() || isPremiumPro(); }
    public boolean isPurchased() { return isPremium(); }
    public boolean isAdFree() { return isPremium(); }
    public boolean isPremiumUser() { return isPremium(); }
    public boolean isBannerAdHidden() { return isPremium(); }

    /** Pro: no pick limit. */
    public boolean hasNoLimit() { return isPremiumPro(); }
    public boolean hasNoSelectionLimit() { return hasNoLimit(); }
    /** Lite: the higher pick limit. */
    public boolean hasExtendedLimit() { return isPremiumLite(); }
    public boolean hasExtendedSelectionLimit() { return hasExtendedLimit(); }
    public boolean hasHigherPickLimit() { return hasExtendedLimit(); }
    /**
     * Read only for pro users, through MediaPickerHelper's pick limit; it gives 500 until the
     * Settings dialog stores a number.
     */
    public int getMaxImageNumber() { return prefs.getInt(MAX_IMAGE_NUMBER, 500); }

    public int getQualityRatio() { return prefs.getInt("QUALITY_RATIO", 80); }
    public int getDefaultQuality() { return getQualityRatio(); }
    /** -1 keeps the original size, else a percent (100, 50, 25, 12). */
    public int getImageResolution() { return prefs.getInt("IMG_RESOLUTION", -1); }
    public int getDefaultScale() { return getImageResolution(); }
    public int getDefaultResize() { return getImageResolution(); }

    /** Output folder relative to the storage root, e.g. "/Pictures/Out". */
    public String getStorageLocation() { return prefs.getString("STORAGE_LOCATION", "/ImageCompressor"); }

    /** The output folder with a leading and a trailing separator. */
    public String getFolderSuffix() {
        String location = getStorageLocation();
        // Normalises the stored folder: "Pictures/Out" becomes "/Pictures/Out/", and the default
        // "/ImageCompressor" becomes "/ImageCompressor/".
        if (location == null) location = "";
        if (!location.startsWith("/")) location = "/" + location;
        return location.endsWith("/") ? location : location + "/";
    }
    public String getSaveDirectory() { return getFolderSuffix(); }
    public String folderSuffix() { return getFolderSuffix(); }

    public String getFolderName() {
        String suffix = getFolderSuffix();
        // Drops the trailing separator and keeps what follows the last one, so "/Pictures/Out/"
        // gives "Out". The suffix always ends in "/", so the substring stays in range.
        String trimmed = suffix.substring(0, suffix.length() - 1);
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    public boolean shouldShowMainIntro() { return prefs.getBoolean("MAIN_ACC_INTRO", true); }
    public int getCompressCount() { return prefs.getInt("COMPRESS_DO_SUCCESSFULLY", 0); }
}
