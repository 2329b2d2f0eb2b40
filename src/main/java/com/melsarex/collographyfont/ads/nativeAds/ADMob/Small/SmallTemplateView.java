/*
 * Builds a compact native-ad view with a call-to-action button and an icon, and hands the ad to a
 * UnifiedNativeAdView. The constructor inflates the layout named by the TemplateView attribute.
 * onFinishInflate then finds the ad view, button and icon, and gives the button an asset font.
 * setNativeAd fills those views from the ad and binds it. setStyles can later override the
 * button's font, colour, size and background.
 */
package com.melsarex.collographyfont.ads.nativeAds.ADMob.Small;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.ads.nativeAds.ADMob.NativeTemplateStyle;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class SmallTemplateView extends FrameLayout {

    private int layoutId;

    private NativeTemplateStyle style;
    private UnifiedNativeAd nativeAd;
    private UnifiedNativeAdView nativeAdView;
    private ImageView iconView;
    private TextView ctaView;

    public SmallTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating in the constructor puts the children in place before onFinishInflate looks
        // them up.
        inflateLayout(context, attrs);
    }

    /**
     * The style must not be null; applyStyles reads from it without a check.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.style = styles;
        applyStyles();

    }

    public UnifiedNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Each style value is applied to the call-to-action view only when it is set (non-null, a
     * colour other than zero, or a positive size) and the view exists. Unset values keep the layout or asset-font defaults.
     */
    private void applyStyles() {

        style.getMainBackground();

        Typeface secondary = style.getSecondaryTypeface();
        if (secondary != null) {
            if (ctaView != null) {
                ctaView.setTypeface(secondary);
            }
        }

        int secondaryTextColor = style.getSecondaryTextColor();
        if (secondaryTextColor != 0) {
            if (ctaView != null) {
                ctaView.setTextColor(secondaryTextColor);
            }
        }

        float secondaryTextSize = style.getSecondaryTextSize();
        // The size goes through TextView.setTextSize(float), which treats it as scaled pixels, so
        // a value of 14 means 14sp.
        if (secondaryTextSize > 0) {
            if (ctaView != null) {
                ctaView.setTextSize(secondaryTextSize);
            }
        }

        ColorDrawable primaryBackground = style.getSecondaryBackground();
        if (primaryBackground != null) {
            if (ctaView != null) {

                ctaView.setBackground(primaryBackground);
            }
        }


        invalidate();
        requestLayout();
    }

    /**
     * Call only after onFinishInflate, because ctaView, iconView and nativeAdView stay null until
     * then.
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
        String callToAction = nativeAd.getCallToAction();
        NativeAd.Image icon = nativeAd.getIcon();

        // Registering the button as the call-to-action asset view lets the SDK treat taps on it as
        // ad clicks once the ad is bound.
        nativeAdView.setCallToActionView(ctaView);
        ctaView.setText(callToAction);

        // With no icon asset, GONE removes the icon view from the layout instead of leaving an
        // empty space.
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(GONE);
        }


        // Binding comes last, after the asset views are registered and filled.
        nativeAdView.setNativeAd(nativeAd);


    }
    private void inflateLayout(Context context, AttributeSet attrs) {
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0);
        try {
            // Index 0 is the first attribute of the TemplateView styleable; when the attribute is
            // absent, the small native layout is used.
            layoutId = attributes.getResourceId(0, R.layout.admob_small_native);
        } finally {
            // Recycling in finally returns the TypedArray to the framework even if reading the
            // attribute throws.
            attributes.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nativeAdView = findViewById(R.id.native_ad_view);
        ctaView = findViewById(R.id.cta);

        // The asset font is loaded again on each inflation and stays the button's typeface unless
        // applyStyles sets another.
        Typeface secondary = Typeface.createFromAsset(getContext().getAssets(), "fonts/Calb.ttf");
        ctaView.setTypeface(secondary);

        iconView = findViewById(R.id.icon);
    }
}
