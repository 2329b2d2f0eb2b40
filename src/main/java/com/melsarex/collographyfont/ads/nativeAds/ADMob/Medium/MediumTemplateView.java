/*
 * Shows a native ad's media inside a UnifiedNativeAdView found among this frame's inflated
 * children. onFinishInflate looks up the ad view and the media view. setNativeAd then logs the
 * ad's extras and text, attaches the media view, makes images placed in it stretch, and binds the
 * ad. setStyles stores the style, reads its main background and requests a redraw.
 */
package com.melsarex.collographyfont.ads.nativeAds.ADMob.Medium;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.ads.nativeAds.ADMob.NativeTemplateStyle;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class MediumTemplateView extends FrameLayout {

    private NativeTemplateStyle style;
    private UnifiedNativeAd nativeAd;
    private UnifiedNativeAdView nativeAdView;
    private MediaView mediaView;

    public MediumTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The style must not be null, because applyStyles calls a getter on it right away.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.style = styles;
        applyStyles();
    }

    public UnifiedNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    private void applyStyles() {
        style.getMainBackground();
        invalidate();
        requestLayout();
    }

    /**
     * Call only after onFinishInflate, since nativeAdView and mediaView are set only by the
     * findViewById calls there and the constructor inflates nothing itself.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {

        this.nativeAd = nativeAd;
        final Bundle extras = nativeAd.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                Log.d("msg", String.format("%s %s (%s)", key, value.toString(), value.getClass().getName()));
            }
        }
        Log.w("msg", "extras ");
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        Log.w("msg", "body " + body);
        Log.w("msg", "headline " + headline);
        nativeAd.getCallToAction();
        nativeAd.getIcon();

        nativeAdView.setMediaView(this.mediaView);
        // The listener is installed before nativeAdView.setNativeAd, so an ImageView added to the
        // media view during binding gets FIT_XY and fills the view without keeping its aspect
        // ratio.
        this.mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }

            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        });
        nativeAdView.setNativeAd(nativeAd);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nativeAdView = findViewById(R.id.native_ad_view);
        mediaView = findViewById(R.id.media_view);
    }
}
