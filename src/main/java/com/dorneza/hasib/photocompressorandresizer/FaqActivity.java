/*
 * Shows a help screen of questions and answers in an expandable list, with a banner ad below it
 * that loads only for users who are not premium. onCreate pairs two string-array resources by
 * index into a question list and a map from each question to a one-element answer list. It hands
 * both to FaqListAdapter and installs a listener that keeps at most one group open. onStart loads
 * the ad and onDestroy releases it.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import compressor.app.core.components.adapters.FaqListAdapter;
import compressor.app.core.components.prefs.AppPreferences;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaqActivity extends AppCompatActivity {
    public ArrayList<String> questions;
    public HashMap<String, List<String>> answersByQuestion;
    public ExpandableListView listView;
    public LinearLayout bannerContainer;
    public AdView adView;
    /**
     * Position of the open group, or -1 when none has been expanded yet; only the expand listener
     * reads and writes it.
     */
    public Integer expandedGroup = -1;
    public AppPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        prefs = AppPreferences.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbarFaq);
        setTitle("FAQ");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        listView = findViewById(R.id.exListView);
        adView = new AdView(this, getString(R.string.fb_banner_placement_id), AdSize.BANNER_HEIGHT_50);
        bannerContainer = findViewById(R.id.bannerAdContainer);
        bannerContainer.addView(adView);

        questions = new ArrayList<>();
        answersByQuestion = new HashMap<>();

        String[] exListQuestions = getResources().getStringArray(R.array.exListQuestions);
        String[] exListAnswers = getResources().getStringArray(R.array.exListAnswers);

        // Relies on the answers array having at least as many entries as the questions array,
        // since answer i belongs to question i. A question text that appears twice is listed
        // twice, but both entries map to the later answer because HashMap.put replaces the earlier
        // one.
        for (int i = 0; i < exListQuestions.length; i++) {
            questions.add(exListQuestions[i]);
            List<String> answers = new ArrayList<>();
            answers.add(exListAnswers[i]);
            answersByQuestion.put(questions.get(i), answers);
        }
        FaqListAdapter adapter = new FaqListAdapter(questions, answersByQuestion, this);
        listView.setAdapter(adapter);

        // Keep only one group expanded at a time
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with group 2 open, expanding group 5 collapses group 2 and records 5;
                // expanding group 5 again collapses nothing.
                if (expandedGroup != -1 && expandedGroup != groupPosition) {
                    listView.collapseGroup(expandedGroup);
                }
                expandedGroup = groupPosition;
            }
        });


    }

    @Override
    public void onStart() {
        // Premium users get an empty container: the ad view was added in onCreate but is never
        // loaded.
        if (!prefs.isPremium()) {
            adView.loadAd();
        }
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
