/*
 * Shows a vivo splash ad when the app starts, then moves on to LoadSconedActivity. onCreate
 * initialises the union SDK and the ad manager, then doInit calls fetchSplashAd, which calls
 * loadAd to build the request and start loading with mSplashAdListener. The listener puts the
 * ready ad view into the container. On a load failure it leaves at once; on skip or time-over it
 * goes through next(). next() shares the canJump flag with onPause and onResume, so the switch
 * happens only while the activity is in the foreground.
 */
package com.zennovik.apk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class SplashActivity extends Activity {
    private final static String TAG = "zzz";
    /**
     * Cleared on pause and set by onResume, or by next() while paused, so an ad that ends in the
     * background is remembered and the jump happens on the next resume.
     */
    public boolean canJump = false;
    private ViewGroup mContainerView;
    /**
     * Set only by onAdReady; while it is null, showAd does nothing.
     */
    private View adView;
    private int mStartedCount = 0;
    private UnifiedVivoSplashAd splashAd;
    protected AdParams.Builder builder;

    protected UnifiedVivoSplashAd vivoSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_new);


        // Must be looked up before loading starts, because showAd writes into this container.
        mContainerView = this.findViewById(R.id.container_splash_ad_view);

        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);

        VAdConfig vAdConfig = new VAdConfig.Builder()
                .setMediaId("YOUR_VIVO_MEDIA_ID")
                .setDebug(false)
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return true;
                    }
                })
                .build();
        // The callback only logs. doInit below runs without waiting for it, so the ad load does
        // not depend on init succeeding.
        VivoAdManager.getInstance().init(getApplication(), vAdConfig, new VInitCallback() {
            @Override
            public void suceess() {
                VOpenLog.d("SDKInit", "suceess");

            }

            @Override
            public void failed(VivoAdError adError) {
                VOpenLog.e("SDKInit", "failed: " + adError.toString());
            }
        });

        doInit();

    }

    protected void showTip(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    protected void showAd() {
        if (adView == null) {
            return;
        }
        mContainerView.setVisibility(View.VISIBLE);
        // Clearing first means a repeated onAdReady replaces the old ad view instead of stacking a
        // second one.
        mContainerView.removeAllViews();
        mContainerView.addView(adView);
    }

    protected void doInit() {
        fetchSplashAd(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStartedCount++;
    }

    /**
     * 加载开屏广告
     */
    protected void fetchSplashAd(Activity activity) {
        // loadAd calls builder.build(), so this field must be set before loadAd runs.
        builder = new AdParams.Builder("YOUR_SPLASH_POSITION_ID");
        builder.setFetchTimeout(4000);
        builder.setSplashOrientation(1);
        loadAd(this, mSplashAdListener);
    }

    private UnifiedVivoSplashAdListener mSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d(TAG, "onAdFailed");
            // A failed load skips the canJump handshake and leaves straight away, even while
            // paused.
            toNextActivity();
        }

        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            adView = view;
            showAd();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            showTip("onAdClick");
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            // Skip and time-over both go through next(), so the switch waits until the activity is
            // resumed.
            next();
        }

        @Override
        public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            next();
        }
    };

    long start;

    protected void loadAd(Activity activity, UnifiedVivoSplashAdListener listener) {
        vivoSplashAd = new UnifiedVivoSplashAd(activity, listener, builder.build());
        vivoSplashAd.loadAd();
        start = System.currentTimeMillis();
    }

    /**
     * If resumed (canJump true), jump now. If paused (false), only set the flag; onResume then
     * sees true, calls next() again and jumps.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        startActivity(new Intent(this, LoadSconedActivity.class));
        // Finishing removes the splash from the back stack, so backing out of the next activity
        // does not show it again.
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity as not in the foreground, for example while an ad click has opened
        // another screen, so next() defers instead of starting an activity.
        canJump = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume canJump is still false, so this only sets the flag. It is true here
        // only if next() ran while paused.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the key, so back cannot dismiss the splash. Other keys get
            // the default handling.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
