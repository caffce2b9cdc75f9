/*
 * Shows an About screen whose icon and text both open a page link. getFacebookUrl picks the link:
 * an app-specific URI when the package it checks is installed with a high enough version code, and
 * a web URL when that package cannot be launched, the PackageManager is missing, or the lookup
 * throws.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DeveloperDetails extends AppCompatActivity implements View.OnClickListener{
    private ImageView facebookIcon;
    private TextView facebookText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_details);

        // init components
        initToolbar();
        facebookIcon = findViewById(R.id.facebookIconID);
        facebookText = findViewById(R.id.facebookTextID);
        facebookText.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbarDevDetails);
        setTitle("About Us");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Any exception from parsing or starting the intent, such as no activity being able to handle
     * it, is only printed.
     */
    private void openFacebook() {
        try{
            String url = getFacebookUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the app URI for a version code at or above the threshold, null for a lower installed
     * version, and the web URL in every other case, including when an exception is thrown.
     */
    private String getFacebookUrl() {
        String pageUrl = "https://www.facebook.com/examplepage/";
        try {
            PackageManager packageManager = getPackageManager();
            if(packageManager != null){
                if(packageManager.getLaunchIntentForPackage("com.facebook.katana") != null){
                    int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                    if (versionCode >= 3002850) {
                        return "fb://page/000000000000000";
                    }
                    // older versions of fb app
                    return null;
                } else {
                    return pageUrl;
                }
            } else {
                return pageUrl;
            }
        } catch (Exception e) {
            return pageUrl;
        }
    }

    @Override
    public void onClick(View v) {
        // Both views share one handler, so a tap on either one opens the same link.
        if(v.getId() == facebookIcon.getId() || v.getId() == facebookText.getId()){
            openFacebook();
        }
    }
}
