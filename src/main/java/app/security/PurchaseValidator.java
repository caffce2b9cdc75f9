/*
 * Static-only, with a private constructor; verifyPurchase reads neither argument and either throws
 * IOException or returns false, so callers see rejection in one of those two forms.
 */
package app.security;

import java.io.IOException;

/**
 * Checks a purchase's signature against the app's store key. The project holds no such key, so
 * no purchase is ever valid.
 */
public final class PurchaseValidator {
    private static final String BASE_64_PUBLIC_KEY = "";

    private PurchaseValidator() { }

    public static boolean verifyPurchase(String signedData, String signature) throws IOException {
        if (BASE_64_PUBLIC_KEY.isEmpty()) throw new IOException("No store key to verify the purchase with");
        return false;
    }
}
