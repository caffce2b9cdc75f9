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

/** The old settings, upgrade, purchase, FAQ, about and slider screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldOtherScreensTest {

    @After
    public void unpaid() {
        InAppManager.setPaidForTest(false);
    }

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
        DeveloperDetails a = Robolectric.buildActivity(DeveloperDetails.class).setup().get();
        a.findViewById(R.id.facebookTextID).performClick();
        Intent opened = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.facebook.com/examplepage/", opened.getDataString());
    }

    @Test
    public void sliderPagesThroughTheSelectedImages() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "slider" + System.nanoTime());
        dir.mkdirs();
        ApplicationGlobal.instance.getDataList().clear();
        for (int i = 0; i < 3; i++) {
            File f = image(dir, "p" + i + ".jpg", 40, 30);
            ApplicationGlobal.instance.getDataList().add(new FilePojo(i, f.getPath(), f.getName(), f.length(), 0, 0, 1, dir.getPath(), "d", true));
        }
        MediaSlider a = Robolectric.buildActivity(MediaSlider.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(3, a.pager.getAdapter().getItemCount());
        assertEquals("1/3", ((TextView) a.findViewById(R.id.sliderCount)).getText().toString());
        a.pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", ((TextView) a.findViewById(R.id.sliderCount)).getText().toString());
        assertEquals("Photo", ((TextView) a.findViewById(R.id.sliderTitle)).getText().toString());
    }

    @Test
    public void purchaseCountsOnlyWhenTheBillingServiceReportsIt() {
        BaseActivity.Companion.setInAppManager(new InAppManager(ApplicationGlobal.instance, InAppManager.INAPP));
        ActivityController<PurchaseActivity> c = Robolectric.buildActivity(PurchaseActivity.class).setup();
        PurchaseActivity a = c.get();
        a.binding.btnPremiumLite.performClick();
        assertEquals("", a.binding.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, a.binding.btnPremiumLite.getVisibility());
        assertFalse(a.isFinishing());

        InAppManager.setPaidForTest(true);
        a.binding.btnPremiumPro.performClick();
        assertEquals(a.getString(R.string.you_are_pro_member), a.binding.tvStatus.getText().toString());
        assertEquals(View.GONE, a.binding.btnPremiumPro.getVisibility());
        assertEquals(View.GONE, a.binding.btnPremiumLite.getVisibility());
        assertTrue(a.isFinishing());
    }
}
