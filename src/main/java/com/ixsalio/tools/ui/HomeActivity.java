/*
 * Runs the home screen: a side drawer with a small menu, feature buttons routed through
 * onMenuClick, a native ad shown in a template view, and an interstitial placed in front of two
 * feature screens. onCreate builds the shared ad request, the native ad loader and the menu.
 * onRequestPermissionsResult handles two permission flows started here: code 1 for media or
 * storage access from onMenuClick, and 888 for notifications from requestNotificationPermission.
 * onResume hands the interstitial unit id and adRequest to z4.a_2.b with an AdLoadCallback each
 * time. onMenuClick consumes the interstitialAd field.
 */
package com.ixsalio.tools.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

import base.BaseActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.ixsano.fulldp.activities.AboutActivity;
import com.ixsano.fulldp.activities.CreditsActivity;
import com.ixsano.fulldp.activities.MainActivity;
import com.ixsalio.tools.MyApplication;
import com.ixsalio.tools.R;
import com.ixsalio.tools.statussaver.RecStatusActivity;
import com.waweb.WAWebActivity;

import e8.f_2;

import homeui.AdLoadCallback;
import homeui.GenericShareClickListener;
import homeui.HomeNavigationListener;

import java.util.ArrayList;

import navmenu.NavAdapter;
import model.NavItem;

import p4.d_2;
import p4.e_2;
import p4.i_2;

import w4.g0_2;
import w4.j2_2;
import w4.j_2;
import w4.k2_2;
import w4.n_2;
import w4.o3_2;
import w4.p_2;
import w4.v3_2;
import w4.y2_2;
import w4.z2_2;

import app.ads.gv;
import app.ads.l10;
import app.ads.ml;
import app.ads.ms;

public class HomeActivity extends BaseActivity {

    public DrawerLayout drawerLayout;

    public NavigationView navigationView;

    /**
     * Null means no interstitial is on hand. Every path that finds it null opens the target screen
     * directly, and the callbacks in onMenuClick clear it, so one ad object is used at most once.
     */
    public z4.a_2 interstitialAd;


    /**
     * Built once in onCreate and reused by every onResume; onMenuClick also logs it.
     */
    public e_2 adRequest;

    /**
     * Assigned before the native load request is sent, so the native-ad callback can read
     * adLoader.c. If building fails, it holds a loader around an empty z2_2 rather than null.
     */
    public d_2 adLoader;


    /**
     * Written to show_time in the ad preferences on every onCreate.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Uses the same START-side test as the btn_nav handler. When e(Gravity.START) gives a view
     * that m accepts, back calls b(Gravity.START); otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {
        View drawer = drawerLayout.e(Gravity.START);
        if (drawer != null && drawerLayout.m(drawer)) {
            drawerLayout.b(Gravity.START);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(f0.a_2.d_2.a(this, R.color.light_green));
        setContentView(R.layout.activity_main_nav);

        //region ADS


        MobileAds.initialize(this, new u4.c_2() {
            // The initialization status is ignored; nothing below waits for it.
            @Override
            public void a(u4.b_2 initializationStatus) {
            }
        });


        e_2.a_2 builder = new e_2.a_2();
        adRequest = new e_2(builder);

        drawerLayout = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.nav_view);

        f_2.a().b(true);
        f_2.a().b(true);

        // show_time in the private ad preferences is reset to 0 each time this activity is
        // created, including after a configuration change recreates it.
        SharedPreferences prefs = getSharedPreferences("ad", MODE_PRIVATE);
        prefs.edit().putInt("show_time", DEFAULT_VALUE).apply();

        //region Native Ad

        String admobNativeAdId = getString(R.string.nativeadvance);

        n_2 adClient = p_2.f.b;
        ms adapterCreator = new ms();
        g0_2 loaderBuilder = (g0_2) new j_2(adClient, this, admobNativeAdId, adapterCreator).d(this, false);

        d5.b_2.c_2 nativeAdListener = new d5.b_2.c_2() {
            @Override
            public void a(d5.b_2 nativeAd) {
                boolean loading;
                try {
                    // The ad is shown once the loader no longer reports loading, so the last or
                    // only ad fills the template; a RemoteException counts as not loading.
                    loading = adLoader.c.g();
                } catch (RemoteException e) {
                    l10.h("Failed to check if ad is loading.", e);
                    loading = false;
                }
                if (!loading) {
                    // Show the ad.
                    TemplateView myTemplate = findViewById(R.id.my_template);

                    myTemplate.setNativeAd(nativeAd);
                }
            }
        };
        // Each builder step has its own RemoteException catch. A failed listener, error listener
        // or options call is logged, and the remaining steps still run.
        try {
            loaderBuilder.Y3(new gv(nativeAdListener));
        } catch (RemoteException e) {
            l10.h("Failed to add google native ad listener", e);
        }
        // The error callback b does nothing with the i_2 it receives.
        p4.c_2 adListener = new p4.c_2() {
            @Override
            public void b(i_2 error) {
            }
        };
        try {
            loaderBuilder.q1(new o3_2(adListener));
        } catch (RemoteException e) {
            l10.h("Failed to set AdListener.", e);
        }
        try {
            loaderBuilder.G2(new ml(4, false, -1, false, 1, null, false, 0, 0, false));
        } catch (RemoteException e) {
            l10.h("Failed to specify native ad options", e);
        }
        d_2 loader;
        // If building throws, a loader around an empty z2_2 takes its place, so adLoader and the
        // load call below always have an object.
        try {
            loader = new d_2(this, loaderBuilder.d(), v3_2.a);
        } catch (RemoteException e) {
            l10.e("Failed to build AdLoader.", e);
            z2_2 emptyLoader = new z2_2();
            loader = new d_2(this, new y2_2(emptyLoader), v3_2.a);
        }
        adLoader = loader;
        // One test-device id is added to d before the request is sent through loader.c; a
        // RemoteException there is only logged.
        j2_2 nativeRequestBuilder = new j2_2();
        nativeRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        k2_2 nativeRequest = new k2_2(nativeRequestBuilder);
        try {
            loader.c.d1(loader.a.a(loader.b, nativeRequest), 5);
        } catch (RemoteException e) {
            l10.e("Failed to load ads.", e);
        }
        Log.e("ads", "Native" + adLoader);

        //endregion

        //endregion ADS


        findViewById(R.id.btn_nav).setOnClickListener(view -> {
            // Same START-side test as onBackPressed: b(Gravity.START) when it passes,
            // q(Gravity.START) otherwise.
            View drawer = drawerLayout.e(Gravity.START);
            if (drawer != null && drawerLayout.m(drawer)) {
                drawerLayout.b(Gravity.START);
            } else {
                drawerLayout.q(Gravity.START);
            }
        });
        navigationView.setNavigationItemSelectedListener(new HomeNavigationListener(this));


        RecyclerView rvNav = findViewById(R.id.rv_nav);
        // Four items are listed; their titles must match the case labels in the click handler
        // below.
        ArrayList<NavItem> dataModels = new ArrayList<>(5);
        dataModels.add(new NavItem(R.drawable.ic_baseline_privacy_tip_24, "Privacy policy"));
        dataModels.add(new NavItem(R.drawable.ic_baseline_info_24, "About us"));
        dataModels.add(new NavItem(R.drawable.ic_baseline_credit_score_24, "Credits"));
        dataModels.add(new NavItem(R.drawable.ic_share, "Share"));



        NavAdapter adapter = new NavAdapter(this, dataModels, view -> {
            // Dispatch relies on the clicked view's tag holding one of the four titles. A tag that
            // matches none does nothing, and a null tag makes the String switch throw
            // NullPointerException.
            switch ((String) view.getTag()) {
                case "Privacy policy": {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/full-image-dp-privacy-policy/")));
                    break;
                }
                case "About us":
                    startActivity(new Intent(this, AboutActivity.class));
                    break;
                case "Credits":
                    startActivity(new Intent(this, CreditsActivity.class));
                    break;
                case "Share":
                    // Share sends a text/plain intent whose text is the store listing address
                    // built from getPackageName().
                    new GenericShareClickListener(this, new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName())).onClick(view);
                    break;
            }
        });
        rvNav.setAdapter(adapter);

        // POST_NOTIFICATIONS exists from API 33, which SDK_INT > 32 selects. The request goes out
        // only while the permission is not yet granted.
        if (android.os.Build.VERSION.SDK_INT > 32) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestNotificationPermission();

            }
        }
        // appOpenManager is set in MyApplication.onCreate, which runs before any activity, so it
        // is not null here.
        MyApplication.appOpenManager.showAdOnHome();
    }


    /**
     * Request code 888 lets onRequestPermissionsResult pick the notification flow. The version
     * check is repeated, so calls on older versions do nothing, and any exception from the request
     * is swallowed.
     */
    public void requestNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT > 32) {
                Log.e("bjdbjbjc", "=22=");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 888);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 comes from the two-permission request in onMenuClick. Each result is 0 when
        // granted and -1 when denied, so the sum equals PERMISSION_GRANTED only if both are
        // granted: 0 + 0 = 0 opens RecStatusActivity, while 0 + -1 = -1 does not.
        if (requestCode == 1) {
            if ((grantResults.length > 0) &&
                (grantResults[0] + grantResults[1]) == PackageManager.PERMISSION_GRANTED) {

                startActivity(new Intent(HomeActivity.this, RecStatusActivity.class));
            }
        }
        Log.e("bjdbjbjc", "=1=" + requestCode);
        Log.e("bjdbjbjc", "=2=" + requestCode);

        if (requestCode == 888) {

            // Asked again only after an answer (a cancelled request has none) and while the system
            // would still show a rationale; once the user has denied for good, the denial stands.
            if (grantResults.length > 0
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                    && shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                requestNotificationPermission();

            }
        }
    }

    /**
     * This runs on every return to the home screen, not only the first, so the z4.a_2.b call with
     * R.string.intertialAds and the shared adRequest is repeated after each visit elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        z4.a_2.b(this, getString(R.string.intertialAds), adRequest, new AdLoadCallback(this));
    }

    /**
     * Routes the home buttons by view id. Only the status and web chat buttons go through the
     * interstitial, and only the status button checks permissions first.
     */
    public void onMenuClick(View view) {
        if (view.getId() == R.id.img_bubble_chat) {
            Intent intent = new Intent(this, MenuActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.img_message) {
            Intent intent = new Intent(this, SendMessageActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.img_whatsapp) {
            // API 33 and later check READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; older versions check
            // WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE. Both of the pair must be granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                                                                      : ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                Log.e("ADSLOAD", " = adRequest" + adRequest);
                if (interstitialAd != null) {
                    // Once the callback is handed to c, this branch starts nothing itself.
                    // RecStatusActivity opens from i or j, which both clear the field first; k
                    // does nothing.
                    interstitialAd.c(new android.support.v4.media.b_2() {
                        @Override
                        public void i() {
                            interstitialAd = null;
                            startActivity(new Intent(HomeActivity.this, RecStatusActivity.class));
                        }

                        @Override
                        public void j(p4.a_2 adError) {
                            Log.e("ADSLOAD", " = error");
                            interstitialAd = null;
                            startActivity(new Intent(HomeActivity.this, RecStatusActivity.class));
                        }

                        @Override
                        public void k() {
                        }

                    });
                    interstitialAd.e(this);
                } else {
                    startActivity(new Intent(HomeActivity.this, RecStatusActivity.class));
                }
            } else {
                // Requested with code 1, two permissions per array, so grantResults indexes 0 and
                // 1 line up with the sum test in onRequestPermissionsResult, which opens the
                // status screen once both are granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 1);

                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

            }
        } else if (view.getId() == R.id.img_web_chat) {
            // Same interstitial pattern as the status button, but it opens WAWebActivity and skips
            // the permission check.
            if (interstitialAd != null) {
                interstitialAd.c(new android.support.v4.media.b_2() {
                    @Override
                    public void i() {
                        interstitialAd = null;
                        startActivity(new Intent(HomeActivity.this, WAWebActivity.class));
                    }

                    @Override
                    public void j(p4.a_2 adError) {
                        Log.e("ADSLOAD", " = error");
                        interstitialAd = null;
                        startActivity(new Intent(HomeActivity.this, WAWebActivity.class));
                    }

                    @Override
                    public void k() {
                    }

                });
                interstitialAd.e(this);
            } else {
                startActivity(new Intent(HomeActivity.this, WAWebActivity.class));
            }
        } else if (view.getId() == R.id.img_full_dp) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.img_coming_soon) {
            Toast.makeText(this, "New Features are coming soon", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * If startActivity throws, for example ActivityNotFoundException when nothing handles
     * ACTION_VIEW, the stack trace is printed and the click has no effect.
     */
    public void onInstaClick(View view) {
        {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sampletoolspage/"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Same handling as onInstaClick, but with the Facebook page address.
     */
    public void onFbClick(View view) {
        {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sampletoolspage"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
