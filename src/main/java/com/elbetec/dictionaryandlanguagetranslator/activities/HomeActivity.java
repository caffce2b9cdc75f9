/*
 * Main screen: a navigation drawer around a Navigation host, an action-bar button that opens the
 * keyboard destination, a native ad on the home layout, an interstitial on entry and an exit
 * dialog on back. onCreate runs in a fixed order: layout, views and nav controller, exit dialog,
 * then ads. The exit dialog is built ahead of time and rebuilt after Cancel or Rate us, and each
 * build requests another native ad. Loaded native ads are kept in fields so onDestroy can release
 * them.
 */
package com.elbetec.dictionaryandlanguagetranslator.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.elbetec.dictionaryandlanguagetranslator.R;
import com.elbetec.dictionaryandlanguagetranslator.fragments.KeyboardFragment;
import com.elbetec.dictionaryandlanguagetranslator.util.CommonMethods;

import java.util.List;
import java.util.Objects;

public class HomeActivity extends BaseActivity {
    private NavController mNavController;
    private DrawerLayout drawerLayout;
    private AlertDialog exitDialog;
    private NavHostFragment navHostFragment;
    private NativeAd nativeAd;
    private NativeAd nativeAdExit;

    private void initUtils() {
        log("initUtils");
    }

    /**
     * Checks only index 0 of the nav host's child fragments; an empty list gives false.
     */
    private boolean isKeyboardFragment() {
        boolean isKeyboardFragment = false;
        List<Fragment> list = navHostFragment.getChildFragmentManager().getFragments();
        if (!list.isEmpty()) {
            isKeyboardFragment = list.get(0) instanceof KeyboardFragment;
        }
        return isKeyboardFragment;
    }

    private void setUpExitDialog() {
        log("setUpExitDialog");
        View view = LayoutInflater.from(this).inflate(R.layout.native_ad_layout, null, false);
        FrameLayout frameLayout = view.findViewById(R.id.flAdMobNative);
        // The callback stores the loaded ad for onDestroy; each rebuild overwrites the field with
        // the newest ad.
        adMobManager.showNativeAd(this, frameLayout, nativeAd -> nativeAdExit = nativeAd);
        // Not cancelable, so only the buttons close it. Yes finishes the activity, on any
        // destination.
        exitDialog = new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getString(R.string.exit_message))
                .setPositiveButton(getString(R.string.yes_btn), (dialog, which) -> finish())
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> setUpExitDialog())
                .setNeutralButton(getString(R.string.lbl_rate_us), (dialog, which) -> {
                    CommonMethods.rateUs(this);
                    setUpExitDialog();
                })
                .setView(view)
                .create();
    }

    private void setUpViews() {
        log("setUpViews");
        drawerLayout = findViewById(R.id.drawer_layout);
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Fails at once with NullPointerException if the layout has no nav_host_fragment, instead
        // of failing later on getNavController.
        Objects.requireNonNull(navHostFragment);
        mNavController = navHostFragment.getNavController();

        NavigationView navigationView = findViewById(R.id.nav_view);
        NavigationUI.setupWithNavController(navigationView, mNavController);
        // Passing the drawer makes the up button open the drawer on top-level destinations.
        NavigationUI.setupActionBarWithNavController(this, mNavController, drawerLayout);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                log("onDrawerSlide");
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                log("onDrawerOpened");
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                log("onDrawerClosed");
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                log("onDrawerStateChanged");
                // Any drawer state change hides the soft keyboard.
                CommonMethods.hideKeyboard(HomeActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        log("onBackPressed");
        // Back only closes the drawer or shows the exit dialog; it never pops destinations from
        // the nav stack.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            exitDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the first log so that messages from here on carry this class's tag.
        className = "HomeActivity";
        log("onCreate");
        setContentView(R.layout.activity_translator_home);
        initUtils();
        setUpViews();
        // Must run before any back press, since onBackPressed shows exitDialog without a null
        // check.
        setUpExitDialog();
        adMobManager.showInterstitialSplash(this, null);
        FrameLayout frameLayout = findViewById(R.id.flAdMobNativeHome);
        adMobManager.showNativeAd(this, frameLayout, nativeAd -> this.nativeAd = nativeAd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        log("onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_translator_home, menu);
        // the menu item's action view is used as a clickable image button
        MenuItem item = menu.findItem(R.id.nav_keyboard);
        // Casts the action view to ImageButton, so any other view type throws ClassCastException
        // here.
        ImageButton imageButton = (ImageButton) item.getActionView();
        // transparent background with a tinted icon
        imageButton.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        imageButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard));
        imageButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.color_keyboard_key));
        // Left and right padding of 10 dp and 20 dp, converted to pixels for this screen's
        // density.
        imageButton.setPadding(CommonMethods.dpToPixel(this, 10), 0, CommonMethods.dpToPixel(this, 20), 0);
        imageButton.setOnClickListener(v -> {
            // A tap while the keyboard destination is showing does nothing, so it is not stacked
            // twice.
            if (!isKeyboardFragment()) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                mNavController.navigate(R.id.nav_keyboard);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        log("onDestroy");
        adMobManager.destroyNative(nativeAd);
        adMobManager.destroyNative(nativeAdExit);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        log("onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        log("onResume");
    }

    @Override
    public boolean onSupportNavigateUp() {
        log("onSupportNavigateUp");
        CommonMethods.hideKeyboard(this);
        // With the drawer open, this closes it and returns false; otherwise navigateUp's result is
        // returned.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            return NavigationUI.navigateUp(mNavController, drawerLayout);
        }
        return false;
    }
}
