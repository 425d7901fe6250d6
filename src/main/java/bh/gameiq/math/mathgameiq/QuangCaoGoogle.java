/*
 * Adds banner ads to a screen's container view and keeps one interstitial ad shared by all
 * screens. CaiDatBanner and CaiDatBannerBe differ only in the AdSize they pass to CaiDat.
 * CaiDatFull replaces the shared interstitial and starts its load. FullQuangCao needs CaiDatFull
 * to have run first, because the field is set nowhere else.
 */
package bh.gameiq.math.mathgameiq;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Google ads: a banner in a screen's holder, and one full-screen ad prepared for the current
 * screen.
 */
public class QuangCaoGoogle {
    /**
     * Each CaiDatFull call replaces this, so FullQuangCao shows the ad of the screen that called
     * CaiDatFull last.
     */
    private static InterstitialAd fullQuangCao;

    public static void CaiDatBanner(Activity activity, int idNoiChua, String adUnitId) {
        CaiDat(activity, idNoiChua, adUnitId, AdSize.SMART_BANNER);
    }

    //banner nho
    public static void CaiDatBannerBe(Activity activity, int idNoiChua, String adUnitId) {
        CaiDat(activity, idNoiChua, adUnitId, AdSize.BANNER);
    }

    private static void CaiDat(Activity activity, int idNoiChua, String adUnitId, AdSize kichThuoc) {
        AdView adView = new AdView(activity);
        adView.setAdSize(kichThuoc);
        adView.setAdUnitId(adUnitId);
        ((ViewGroup) activity.findViewById(idNoiChua)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void CaiDatFull(Activity activity, String adUnitId) {
        fullQuangCao = new InterstitialAd(activity);
        fullQuangCao.setAdUnitId(adUnitId);
        fullQuangCao.loadAd(new AdRequest.Builder().build());
    }

    //hien quang cao full neu da tai xong
    public static void FullQuangCao() {
        // While the load is still pending, the call shows nothing and does not wait for the ad.
        if (fullQuangCao.isLoaded()) {
            fullQuangCao.show();
        }
    }
}
