/*
 * Checks the smaller legacy screens: about, media slider, purchase, settings, folder picker,
 * upgrade and FAQ. Each test builds one activity through Robolectric and drives its views or
 * result callbacks directly. The tests share state that outlives a single test, namely
 * InAppManager's paid flag, the AppPreferences singleton and the application's data list, so
 * unpaid resets the first two after every test. image is also used by OldImageScreensTest to write
 * solid-colour JPEG fixtures.
 */
package com.dorneza.hasib.photocompressorandresizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorneza.hasib.photocompressorandresizer.activities.BaseActivity;
import com.dorneza.hasib.photocompressorandresizer.activities.PurchaseActivity;
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo;
import com.mankirat.approck.lib.InAppManager;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import compressor.app.core.components.prefs.AppPreferences;
import lib.folderpicker.FolderPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** The old settings, upgrade, purchase, FAQ, about and slider screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldOtherScreensTest {

    /**
     * Runs after every test, so a paid or premium state set by one test cannot leak into the next.
     */
    @After
    public void unpaid() {
        InAppManager.setPaidForTest(false);
        // the old screens' preferences object lives across tests
        AppPreferences.getInstance(ApplicationGlobal.instance).prefs.edit().clear().commit();
    }

    /**
     * Fills a w×h bitmap with one colour and writes it as a JPEG at quality 95 to dir/name,
     * replacing any existing file of that name. The caller must create dir first.
     */
    static File image(File dir, String name, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 40, 90));
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }

    @Test
    public void aboutLinkOpensTheDeveloperPageInABrowser() {
        // Clicking the link must start an ACTION_VIEW intent carrying the page address as its
        // data.
        DeveloperDetails a = Robolectric.buildActivity(DeveloperDetails.class).setup().get();
        a.findViewById(R.id.facebookTextID).performClick();
        Intent opened = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.facebook.com/examplepage/", opened.getDataString());
    }

    @Test
    public void sliderPagesThroughTheSelectedImages() throws Exception {
        // nanoTime makes the folder name unique, so runs never share fixture files.
        File dir = new File(System.getProperty("java.io.tmpdir"), "slider" + System.nanoTime());
        dir.mkdirs();
        // The data list lives on the application object; clearing it first makes it hold exactly
        // the three images added below.
        ApplicationGlobal.instance.getDataList().clear();
        for (int i = 0; i < 3; i++) {
            File f = image(dir, "p" + i + ".jpg", 40, 30);
            ApplicationGlobal.instance.getDataList().add(new FilePojo(i, f.getPath(), f.getName(), f.length(), 0, 0, 1, dir.getPath(), "d", true));
        }
        MediaSlider a = Robolectric.buildActivity(MediaSlider.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(3, a.pager.getAdapter().getItemCount());
        // The counter shows a 1-based position over the total.
        assertEquals("1/3", ((TextView) a.findViewById(R.id.sliderCount)).getText().toString());
        // Jumping straight to index 2 without smooth scrolling updates the counter to "3/3" once
        // the looper has run.
        a.pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", ((TextView) a.findViewById(R.id.sliderCount)).getText().toString());
        assertEquals("Photo", ((TextView) a.findViewById(R.id.sliderTitle)).getText().toString());
    }

    @Test
    public void purchaseCountsOnlyWhenTheBillingServiceReportsIt() {
        // The manager is set before setup() because onCreate runs during setup and uses it.
        BaseActivity.Companion.setInAppManager(new InAppManager(ApplicationGlobal.instance, InAppManager.INAPP));
        ActivityController<PurchaseActivity> c = Robolectric.buildActivity(PurchaseActivity.class).setup();
        PurchaseActivity a = c.get();
        a.binding.btnPremiumLite.performClick();
        // While the paid flag is off, a purchase click changes nothing: no status text, the button
        // stays visible and the screen stays open.
        assertEquals("", a.binding.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, a.binding.btnPremiumLite.getVisibility());
        assertFalse(a.isFinishing());

        // Once the billing side reports a purchase, the screen shows the pro status, hides both
        // buttons and finishes.
        InAppManager.setPaidForTest(true);
        a.binding.btnPremiumPro.performClick();
        assertEquals(a.getString(R.string.you_are_pro_member), a.binding.tvStatus.getText().toString());
        assertEquals(View.GONE, a.binding.btnPremiumPro.getVisibility());
        assertEquals(View.GONE, a.binding.btnPremiumLite.getVisibility());
        assertTrue(a.isFinishing());
    }
    @Test
    public void settingsStoreTheDefaultsAndKeepTheFolderForPremium() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // setProgress alone stores nothing, so the end of a drag is simulated by calling
        // onStopTrackingTouch.
        a.seekBar.setProgress(65);
        a.onStopTrackingTouch(a.seekBar);
        a.resolutionSpinner.setSelection(2);
        ShadowLooper.idleMainLooper();
        // A free user sees a maximum of 20 images; the premium lite user below sees 100.
        assertEquals("20", a.maxImageNumberText.getText().toString());

        // free user: the folder row offers the upgrade instead of the picker
        a.storageSection.performClick();
        // For a free user, no activity is started from the folder row.
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());

        a.appPreferences.prefs.edit().putBoolean("IS_PREMIUM_LITE", true).commit();
        a.storageSection.performClick();
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FolderPicker.class.getName(), pick.getComponent().getClassName());
        // Returns a folder the way FolderPicker does, with request code 1 and the path in the
        // "data" extra.
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", "/storage/emulated/0/Pictures/Small"));

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("65", again.qualityText.getText().toString());
        assertEquals(2, again.resolutionSpinner.getSelectedItemPosition());
        // The storage root prefix is stripped, leaving "/Pictures/Small".
        assertEquals("/Pictures/Small", again.locationText.getText().toString());
        assertEquals("100", again.maxImageNumberText.getText().toString());
        assertEquals(65, again.appPreferences.getDefaultQuality());
        // Spinner position 2 is stored as a default scale of 50.
        assertEquals(50, again.appPreferences.getDefaultScale());

        // the storage root itself is kept as an empty location
        again.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", "/storage/emulated/0"));
        // A fresh screen is built so the value is read back from storage rather than from the open
        // screen.
        assertEquals("", Robolectric.buildActivity(SettingsActivity.class).setup().get().locationText.getText().toString());
    }

    @Test
    public void folderPickerReturnsTheChosenFolder() {
        File root = new File(System.getProperty("java.io.tmpdir"), "pick" + System.nanoTime());
        new File(root, "Out").mkdirs();
        new File(root, "Camera").mkdirs();
        FolderPicker p = Robolectric.buildActivity(FolderPicker.class, new Intent()
                .putExtra("title", "Select Destination Folder").putExtra("location", root.getPath())).setup().get();
        // Two folders give three rows. The test relies on row 2 being Out.
        assertEquals(3, p.folderList.getAdapter().getCount());
        p.folderList.performItemClick(null, 2, 2);
        p.selectButton.performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(p).getResultCode());
        assertEquals(new File(root, "Out").getAbsolutePath(), Shadows.shadowOf(p).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void upgradeRefusesAPurchaseThatCannotBeVerified() throws Exception {
        // The purchase's signature does not verify, so the upgrade must not be granted. The
        // finally block clears the test purchases so other tests see none.
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase(
                "{\"productId\":\"ic_premium_pro\",\"purchaseToken\":\"t\",\"purchaseState\":0}", "c2ln")));
        try {
            UpgradeActivity a = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
            assertEquals(a.getString(R.string.your_are_dash_member, "free"), a.memberText.getText().toString());
            a.buyProButton.performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(a.settingsHelper.isPremiumPro());
            assertEquals(a.getString(R.string.your_are_dash_member, "free"), a.memberText.getText().toString());
        } finally {
            BillingClient.setTestPurchases(null);
        }
    }

    @Test
    public void faqOpensOneAnswerAtATime() {
        FaqActivity a = Robolectric.buildActivity(FaqActivity.class).setup().get();
        assertEquals(a.getResources().getStringArray(R.array.exListQuestions).length, a.listView.getExpandableListAdapter().getGroupCount());
        a.listView.expandGroup(0);
        a.listView.expandGroup(1);
        // Expanding group 1 collapses group 0, so only one answer is open at a time.
        assertFalse(a.listView.isGroupExpanded(0));
        assertTrue(a.listView.isGroupExpanded(1));
        // Each group has one child, the answer at the same index as its question.
        assertEquals(a.getResources().getStringArray(R.array.exListAnswers)[1], a.listView.getExpandableListAdapter().getChild(1, 0));
    }
}
