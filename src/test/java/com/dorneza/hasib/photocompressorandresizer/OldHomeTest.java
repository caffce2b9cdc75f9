/*
 * Robolectric tests of the old Java home, each starting MainActivity fresh. They run the real
 * picker activities through their content chooser and read started intents, toasts and snackbars
 * from shadows. Together they cover drawer routing, the notice on newer Android, single versus
 * multi compress screens, unsupported videos, result snackbars, the permission dialog and
 * walkthrough, the rating prompt, the banner's hidden start, and billing restore refusing an
 * unverified purchase.
 */
package com.dorneza.hasib.photocompressorandresizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.navigation.NavigationView;
import com.sangcomz.fishbun.ui.PickerActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

import compressor.app.core.components.prefs.AppPreferences;

/** The old Java home (issue 7): drawer, premium button, pickers, results, permission, intro, rating, ads. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
    /**
     * Captured per test so restoreSdk can undo tests that overwrite Build.VERSION.SDK_INT by
     * reflection.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    /**
     * With MAIN_ACC_INTRO true, the home would start its tap-target walkthrough; only the
     * permission test turns it back on.
     */
    @Before
    public void noIntroDue() { prefs().edit().putBoolean("MAIN_ACC_INTRO", false).apply(); }

    @After
    public void restoreSdk() { ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk); }

    private static android.content.SharedPreferences prefs() {
        // The same settings file the app reads through AppPreferences, so writes here shape the
        // home before it starts.
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication()).sharedPreferences;
    }

    private static MainActivity start() {
        // setup runs create through resume and makes the window visible; the idle then runs work
        // posted during start-up, such as dialogs.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Runs the picker stand-in the home started, answers it as the host, and hands its result back. */
    private static void pickThroughHost(MainActivity home, Class<? extends Activity> picker, Uri... uris) {
        // Rebuilds the picker from the exact intent the home sent, so extras such as the max count
        // still apply.
        Intent pickerIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), pickerIntent.getComponent().getClassName());
        Activity pickerActivity = Robolectric.buildActivity(picker, pickerIntent).setup().get();
        // The picker asks the system chooser for ACTION_GET_CONTENT, and the test answers that
        // request itself.
        Intent chooser = shadowOf(pickerActivity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent answer = new Intent();
        // One Uri is sent as data and several as ClipData, the two forms a GET_CONTENT reply
        // takes: two Uris give one raw-Uri clip plus one added item.
        if (uris.length == 1) answer.setData(uris[0]);
        else {
            answer.setClipData(android.content.ClipData.newRawUri("", uris[0]));
            for (int i = 1; i < uris.length; i++) answer.getClipData().addItem(new android.content.ClipData.Item(uris[i]));
        }
        shadowOf(pickerActivity).receiveResult(chooser, Activity.RESULT_OK, answer);
        assertEquals(Activity.RESULT_OK, shadowOf(pickerActivity).getResultCode());
        // Hands the picker's own result back to the home under the original request, as the system
        // would after the picker finishes.
        shadowOf(home).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(pickerActivity).getResultIntent());
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Polls up to 200 rounds of an idle and a 10 ms sleep, skipping started activities outside
        // the app's own package, and returns null if none arrives.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().startsWith("com.dorneza")) return next;
            // A skipped start costs no sleep, so the next queued start is checked at once.
            if (next != null) continue;
            Thread.sleep(10);
        }
        return null;
    }

    private static String snackbarText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Looks for the Material snackbar's text view in the whole window; null means no snackbar
        // is showing.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndClose() {
        MainActivity home = start();
        NavigationView nav = home.findViewById(R.id.navigation_view_main);
        Object[][] items = {{R.id.nav_old_settings, SettingsActivity.class.getName()}, {R.id.nav_old_faq, FaqActivity.class.getName()},
                {R.id.nav_old_upgrade, UpgradeActivity.class.getName()}, {R.id.nav_old_about, DeveloperDetails.class.getName()}};
        for (Object[] item : items) {
            // Reopened before each item, because every selection closes the drawer.
            home.drawerLayout.openDrawer(GravityCompat.START);
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertEquals(item[1], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
        nav.getMenu().performIdentifierAction(R.id.nav_old_share, 0);
        // The chooser's EXTRA_INTENT holds the share intent; only the end of the store link is
        // checked.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
        nav.getMenu().performIdentifierAction(R.id.nav_old_rate, 0);
        // Expects the market: URI that openStorePage tries first.
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboveAndroid10ShowsNoticeAndBuyPremiumOpensUpgrade() {
        MainActivity home = start();
        // At this run's default SDK level, the home shows the notice image, hides the image button
        // and opens no permission dialog.
        assertEquals(View.VISIBLE, home.findViewById(R.id.android_11_issue_image).getVisibility());
        assertEquals(View.INVISIBLE, home.pickImageButton.getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());
        home.buyPremiumButton.performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedImagesOpenSingleOrMultiScreen() throws Exception {
        MainActivity home = start();
        home.mediaHelper.pickImages(home);
        pickThroughHost(home, PickerActivity.class, Uri.parse("file:///sdcard/DCIM/a.jpg"));
        Intent single = nextStarted(home);
        assertEquals(CompressSingleActivity.class.getName(), single.getComponent().getClassName());
        // The file Uri resolves through getPath to its plain path, which is handed over as
        // IMAGE_PATH_EXTRA.
        assertEquals("/sdcard/DCIM/a.jpg", single.getStringExtra("IMAGE_PATH_EXTRA"));

        home.mediaHelper.pickImages(home);
        pickThroughHost(home, PickerActivity.class, Uri.parse("file:///sdcard/DCIM/a.jpg"), Uri.parse("file:///sdcard/DCIM/b.png"));
        Intent multi = nextStarted(home);
        assertEquals(CompressMultiActivity.class.getName(), multi.getComponent().getClassName());
        ArrayList<String> paths = multi.getStringArrayListExtra("IMAGE_PATH_LIST_EXTRA");
        // Sorted, because the test does not rely on the order in which the home collects several
        // paths.
        Collections.sort(paths);
        assertEquals("[/sdcard/DCIM/a.jpg, /sdcard/DCIM/b.png]", paths.toString());
        // The single and multi handoffs both count, so the compress counter reads 2 after the two
        // rounds.
        assertEquals(2, prefs().getInt("COMPRESS_DO_SUCCESSFULLY", 0));
    }

    @Test
    public void anImageWithoutAFilePathLeavesThePickersUsable() {
        MainActivity home = start();
        home.mediaHelper.pickImages(home);
        // The resolver knows no provider for this authority, so getPath gives null and the home
        // reports invalid photos.
        pickThroughHost(home, PickerActivity.class, Uri.parse("content://com.example.cloud/photos/7"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.invalid_photos_error), ShadowToast.getTextOfLatestToast());
        // After the failure the image button stays enabled and the progress bar hidden, so the
        // user can pick again.
        assertTrue(home.pickImageButton.isEnabled());
        assertEquals(View.GONE, home.progressBar.getVisibility());
    }

    @Test
    public void pickedVideosOpenTheVideoScreensSkippingUnsupported() throws Exception {
        MainActivity home = start();
        home.mediaHelper.pickVideos(home);
        pickThroughHost(home, MatisseActivity.class, Uri.parse("file:///sdcard/Movies/a.mp4"));
        Intent single = nextStarted(home);
        assertEquals(VideoCompressSingleActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("/sdcard/Movies/a.mp4", single.getStringExtra("VIDEO_PATH_EXTRA"));

        home.mediaHelper.pickVideos(home);
        // b.3gp fails isSupportedVideo and is dropped, leaving a.mkv as the only entry in the
        // list.
        pickThroughHost(home, MatisseActivity.class, Uri.parse("file:///sdcard/Movies/a.mkv"), Uri.parse("file:///sdcard/Movies/b.3gp"));
        Intent multi = nextStarted(home);
        assertEquals(VideoCompressMultiActivity.class.getName(), multi.getComponent().getClassName());
        assertEquals("[/sdcard/Movies/a.mkv]", multi.getStringArrayListExtra("VIDEO_PATH_LIST_EXTRA").toString());

        home.mediaHelper.pickVideos(home);
        pickThroughHost(home, MatisseActivity.class, Uri.parse("file:///sdcard/Movies/c.3gp"));
        // A single unsupported pick ends in the format toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not supported format!"));
    }

    @Test
    public void compressResultsShowTheSuccessSnackbar() {
        MainActivity home = start();
        // Starts for real under request 112, then returns a result carrying 3 under the IMAGE_NUM
        // key, which the home formats into success_msg with the folder phrase.
        home.startActivityForResult(new Intent(home, CompressMultiActivity.class), 112);
        Intent sent = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(sent, Activity.RESULT_OK, new Intent().putExtra(home.getString(R.string.IMAGE_NUM), 3));
        assertEquals(home.getString(R.string.success_msg, 3, "in ImageCompressor folder"), snackbarText(home));

        // A home launched with IMAGE_NUM in its own intent shows the message without the folder
        // phrase.
        MainActivity shared = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(home.getString(R.string.IMAGE_NUM), 1)).setup().get();
        assertEquals(home.getString(R.string.success_msg, 1, ""), snackbarText(shared));
    }

    @Test
    public void permissionDialogUpToAndroid10AndWalkthroughAfterGrant() {
        // Forcing API 29 makes the home ask for storage through its own dialog; restoreSdk sets
        // the real level back afterwards.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        prefs().edit().putBoolean("MAIN_ACC_INTRO", true).apply();
        MainActivity home = start();
        androidx.appcompat.app.AlertDialog permission = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(permission.isShowing());
        // "Allow" reaches MediaPickerHelper through PermissionAllowListener, and the request goes
        // out with code 101.
        permission.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);

        // The grant is delivered directly; the home shows the granted snackbar and, with the intro
        // flag on, adds the walkthrough after the one-second idle.
        home.onRequestPermissionsResult(101, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(home.getString(R.string.permission_granted_toast), snackbarText(home));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNotNull(findTapTarget(home.getWindow().getDecorView()));
    }

    /**
     * Depth-first search of the view tree for the TapTargetView that the walkthrough adds to the
     * decor view.
     */
    private static TapTargetView findTapTarget(View view) {
        if (view instanceof TapTargetView) return (TapTargetView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TapTargetView found = findTapTarget(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void ratingPromptAtItsCountAndBannerThroughTheAdStandIn() {
        // Seeds the state so that the next successful compress result brings up the rating prompt.
        prefs().edit().putBoolean("FIRST_OPEN", false).putInt("COMPRESS_DO_SUCCESSFULLY", 3).apply();
        MainActivity home = start();
        ViewGroup banner = home.findViewById(R.id.banner_ad_container);
        // The AdView is in place, but the container stays GONE until BannerAdListener sees a
        // loaded ad.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.GONE, banner.getVisibility());

        home.startActivityForResult(new Intent(home, CompressSingleActivity.class), 111);
        Intent sent = shadowOf(home).getNextStartedActivityForResult().intent;
        // A RESULT_OK for request 111 with no data counts as a finished single compress.
        shadowOf(home).receiveResult(sent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The stored next-prompt count has moved on from 3 to 6.
        assertEquals(6, prefs().getInt("APP_RATING_NUM", 3));
        androidx.appcompat.app.AlertDialog rate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // "Never" is the negative button; it runs stopPrompts.
        rate.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("IS_SHOW_RATING", true));
    }

    @Test
    public void billingRestoreGrantsNothingWithoutAValidSignature() throws Exception {
        // The purchase names ic_premium_pro with the signature "sig", which PurchaseValidator is
        // expected to reject.
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase(
                "{\"productId\":\"ic_premium_pro\",\"purchaseToken\":\"t\",\"purchaseState\":0}", "sig")));
        try {
            // Reports a connected Wi-Fi network, so a lack of connectivity is not why the restore
            // grants nothing.
            shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
            start();
            assertFalse(AppPreferences.getInstance(RuntimeEnvironment.getApplication()).isPremium());
        } finally {
            // Cleared in finally, so the seeded purchase cannot leak into other tests.
            BillingClient.setTestPurchases(null);
        }
    }
}
