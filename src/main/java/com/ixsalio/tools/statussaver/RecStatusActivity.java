/*
 * Shows the saved-status screen. On creation it schedules the status reminder, records the opening
 * time, loads a banner ad, and pages through four fragments with a tab strip. TabPagerAdapter
 * serves pages and titles from two parallel lists that onCreate fills in the same order. The
 * custom tab views and the tab listener both find pages by that position.
 */
package com.ixsalio.tools.statussaver;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.f0_2;
import androidx.fragment.app.m_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.ixsalio.tools.R;
import com.ixsalio.tools.ui.HomeActivity;

import h.e_2;

import java.util.ArrayList;
import java.util.List;

import statusads.StatusAdsInitListener;
import statusads.StatusBannerAdListener;

import statustabs.PhotosFragment;
import app.statussaver.BusinessStatusesFragment;
import app.statussaver.StatusesFragment;
import statustabs.VideosFragment;

public class RecStatusActivity extends e_2 {

    public AdView adView;

    public TabLayout tabLayout;

    /**
     * d reads titles with the same index that m uses for fragments, so the two lists must always
     * be filled in step.
     */
    public static class TabPagerAdapter extends f0_2 {

        public final List<m_2> fragments = new ArrayList<>();

        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(a0_2 fm) {
            super(fm, 1);
        }

        @Override
        public m_2 m(int i) {
            return fragments.get(i);
        }

        @Override
        public int c() {
            return fragments.size();
        }

        @Override
        public CharSequence d(int position) {
            return titles.get(position);
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        w.b();
    }

    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_status);
        // StatusReminderAlarm.schedule gets false on every creation. The current time in
        // milliseconds is then stored under saver_opened in the default shared preferences.
        t2.StatusReminderAlarm.schedule(this, false);
        android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("saver_opened", System.currentTimeMillis()).apply();
        adView = findViewById(R.id.adView);

        // The banner request is made before MobileAds.initialize is called. The init listener and
        // the banner listener both receive this activity.
        p4.e_2.a_2 adRequest = new p4.e_2.a_2();

        adView.a(new p4.e_2(adRequest));

        MobileAds.initialize(this, new StatusAdsInitListener(this));

        adView.setAdListener(new StatusBannerAdListener(this));

        findViewById(R.id.backIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView topTV = findViewById(R.id.topTV);
        viewPager = findViewById(R.id.pagerdiet);
        TabPagerAdapter adapter = new TabPagerAdapter(F());


        // The order of adding fixes each page's position: 0 Whatsapp, 1 WA Business, 2 Photos, 3
        // Videos. The tab views and the listener below rely on this order.
        StatusesFragment fragment = new StatusesFragment();
        adapter.fragments.add(fragment);
        adapter.titles.add("Whatsapp");

        BusinessStatusesFragment businessFragment = new BusinessStatusesFragment();
        adapter.fragments.add(businessFragment);
        adapter.titles.add("WA Business");

        PhotosFragment pfragment = new PhotosFragment();
        adapter.fragments.add(pfragment);
        adapter.titles.add("Photos");

        VideosFragment vfragment = new VideosFragment();
        adapter.fragments.add(vfragment);
        adapter.titles.add("Videos");

        viewPager.setAdapter(adapter);

        tabLayout = findViewById(R.id.tab_layoutdiet);
        // setupWithViewPager creates one tab per adapter page, so the index-based tab views below
        // must come after it.
        tabLayout.setupWithViewPager(viewPager);


        // Each of the four tabs gets its own inflated custom_tab TextView with the same title as
        // the adapter; b() is called after each assignment to e.
        TextView t1 = (TextView) LayoutInflater.from(RecStatusActivity.this).inflate(R.layout.custom_tab, null);
        t1.setText("Whatsapp");
        tabLayout.g(0).e = (t1);
        tabLayout.g(0).b();

        TextView t2 = (TextView) LayoutInflater.from(RecStatusActivity.this).inflate(R.layout.custom_tab, null);
        t2.setText("WA Business");
        tabLayout.g(1).e = (t2);
        tabLayout.g(1).b();


        TextView t3 = (TextView) LayoutInflater.from(RecStatusActivity.this).inflate(R.layout.custom_tab, null);
        t3.setText("Photos");
        tabLayout.g(2).e = (t3);
        tabLayout.g(2).b();


        TextView t4 = (TextView) LayoutInflater.from(RecStatusActivity.this).inflate(R.layout.custom_tab, null);
        t4.setText("Videos");
        tabLayout.g(3).e = (t4);
        tabLayout.g(3).b();

        TabLayout.d_2 tabListener = new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g tab) {
                // A saved tab built before lists its folder again, so files saved since show.
                m_2 page = adapter.m(tab.position);
                // Only the Photos page reacts, and only when its V is non-null. Other pages, and
                // the b and c callbacks, do nothing.
                if (page instanceof PhotosFragment && page.V != null) {
                    ((PhotosFragment) page).load();
                }
            }

            @Override
            public void b(TabLayout.g tab) {

            }

            @Override
            public void c(TabLayout.g tab) {

            }
        };
        // The listener goes straight into the tab layout's a0 list, and only if that list does not
        // already contain it.
        if (!tabLayout.a0.contains(tabListener)) {
            tabLayout.a0.add(tabListener);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
