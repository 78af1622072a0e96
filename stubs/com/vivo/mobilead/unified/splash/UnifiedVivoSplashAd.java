// Stand-in for the vivo ad SDK. Offline, the load fails at the fetch
// timeout; online, a placeholder ad (a solid colour with a Skip button) is shown for five seconds.
package com.vivo.mobilead.unified.splash;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            // Offline failure is judged from ConnectivityManager alone and always carries the same
            // code and message, whereas the vivo SDK reports errors from a real fetch.
            handler.postDelayed(() -> listener.onAdFailed(new VivoAdError(40001, "no network")), params.fetchTimeout);
            return;
        }
        FrameLayout ad = new FrameLayout(activity);
        ad.setBackgroundColor(Color.rgb(255, 140, 0));
        ad.setOnClickListener(v -> listener.onAdClick());
        Button skip = new Button(activity);
        skip.setText("Skip");
        skip.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdSkip();
        });
        ad.addView(skip, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        handler.post(() -> {
            listener.onAdReady(ad);
            listener.onAdShow();
            handler.postDelayed(listener::onAdTimeOver, 5000);
        });
    }
}
