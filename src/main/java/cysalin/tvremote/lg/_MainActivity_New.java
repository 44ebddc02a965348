/*
 * Main menu screen. On create it fills an ad placeholder through a chain of three native ad units,
 * each tried only when the one before it fails to load. Its buttons open the IR or Wi-Fi remote
 * screens and then try to show a shared interstitial. Other buttons open store, rating or share
 * intents. On every resume it shows either the rate button or the share button, never both.
 * Backing out sets a static flag that the application's foreground handler reads to skip the app
 * open ad.
 */
package cysalin.tvremote.lg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import cysalin.tvremote.lg.wifiremote.WifiTv;

public class _MainActivity_New extends AppCompatActivity {

    Button irButton, lgButton, rateUsButton, moreAppsButton, shareButton;
    /**
     * Static and shared across the app. It is set true on back press, cleared by the logo screen's
     * onCreate, and read by AppOpenAdsClass on ON_START.
     */
    public static boolean fromBackPress;

    /**
     * Boxed and null until the first onResume fills it.
     */
    Boolean hasIrBlaster;

    /**
     * Registers each asset view of the inflated layout with adView and fills it. setNativeAd is
     * called only after every asset view is set.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());

        // Missing assets hide their views.
        if (nativeAd.a() == null) {
            // INVISIBLE keeps the body's space in the layout, unlike the icon below, which uses
            // GONE and collapses.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.a());
        }

        if (nativeAd.b() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.b());
        }

        if (nativeAd.getIcon() == null) {
            // GONE removes the icon's space entirely when there is no icon.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called last, so the ad view is bound with every asset view already assigned and filled.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * First link of the fallback chain. A failure here calls loadNativeAd, whose failure calls
     * loadNoFloorNativeAd, whose failure does nothing. So one onCreate makes at most three
     * requests.
     */
    private void loadIrNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd pNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                NativeAdView adView =
                        (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_ir_mainscreen, null);
                populateNativeAd(pNativeAd, adView);
                // Clearing first makes the placeholder hold only the newest ad view.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions =
                new VideoOptions.Builder().b(true).build();

        t1.b_2 adOptions = new t1.b_2.a_2()
                .h(videoOptions)
                .d(2)
                .f(true)
                .a();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadNativeAd();
                    }

                }
        ).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Last link of the chain. Its empty failure handler ends the chain, leaving the placeholder as
     * it was.
     */
    public void loadNoFloorNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd pNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                NativeAdView adView =
                        (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_ir_mainscreen, null);
                populateNativeAd(pNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .b(true)
                        .build();

        t1.b_2 adOptions =
                new t1.b_2.a_2()
                        .h(videoOptions)
                        .d(2)
                        .f(true)
                        .a();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged right after the request is issued, before any load result arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Middle link of the chain, reached only when loadIrNativeAd fails.
     */
    public void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd pNativeAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                NativeAdView adView =
                        (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_ir_mainscreen, null);
                populateNativeAd(pNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .b(true)
                        .build();

        t1.b_2 adOptions =
                new t1.b_2.a_2()
                        .h(videoOptions)
                        .d(2)
                        .f(true)
                        .a();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadNoFloorNativeAd();
                    }

                }
        ).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // The flag is set before finishing, so the next foreground event skips the app open ad. It
        // stays true until the logo screen is created again.
        fromBackPress = true;
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity_new);
        // Sets the shared reference here as well, so the button handlers below have a manager even
        // if this activity starts without the logo screen having run.
        _LogoScreen.adManager = InterstitialAdManager.getInstance();
        loadIrNativeAd();

        irButton = findViewById(R.id.button_ir);
        lgButton = findViewById(R.id.button_lg);
        moreAppsButton = findViewById(R.id.more_apps);
        rateUsButton = findViewById(R.id.rate_us);
        shareButton = findViewById(R.id.share_app);

        irButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(_MainActivity_New.this, _LG_TV.class);
                startActivity(i);
                // The new screen is launched first. The interstitial from the first loaded slot,
                // if there is one, is then shown with this activity as context. showAd is static,
                // so the instance reference only names the class.
                _LogoScreen.adManager.showAd(_MainActivity_New.this);
            }
        });

        lgButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(_MainActivity_New.this, WifiTv.class);
                startActivity(i);
                _LogoScreen.adManager.showAd(_MainActivity_New.this);
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Publisher"));
                try {
                    startActivity(browse);
                } catch (ActivityNotFoundException e) {
                    // No app store on this device takes market links, so the tap does nothing.
                }
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tvremote"));
                startActivity(browse);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // An implicit ACTION_SEND intent with plain text, started directly without a
                // chooser.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT,
                        "The Top LG TV Remote App: " + "https://play.google.com/store/apps/details?id=com.example.tvremote");
                share.setType("text/plain");

                startActivity(share);
            }
        });
    }

    @Override
    public void onResume() {
        // Checked on every resume, together with the stored rating flag.
        hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        SharedPreferences sharedPreferences = getSharedPreferences("smart_rate_us", MODE_PRIVATE);
        // Defaults to 0 when nothing is stored, and only the value 1 counts as rated.
        int rated = sharedPreferences.getInt("smart_rate_us_id", 0);
        // Example: a device with an IR blaster and rated 0 shows rate and hides share. A device
        // without IR and rated 0 shows share and hides rate.
        if (rated == 1 || hasIrBlaster) {
            shareButton.setVisibility(View.GONE);
            rateUsButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            rateUsButton.setVisibility(View.GONE);
        }
        super.onResume();
    }

}
