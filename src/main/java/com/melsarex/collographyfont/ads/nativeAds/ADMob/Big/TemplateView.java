/*
 * Inflates a native ad layout into this FrameLayout and binds a UnifiedNativeAd to its views. The
 * constructor reads the layout resource from the XML attributes and inflates it. onFinishInflate
 * then finds the ad view and its asset views by ID. setStyles applies a NativeTemplateStyle to
 * those views and skips any that are missing. setNativeAd fills them and attaches the ad, and it
 * needs the ad view, headline, call-to-action and icon views to be present.
 */
package com.melsarex.collographyfont.ads.nativeAds.ADMob.Big;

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
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class TemplateView extends FrameLayout {


    private UnifiedNativeAd nativeAd;
    private UnifiedNativeAdView nativeAdView;
    private TextView headlineView;
    private TextView bodyView;
    private ImageView iconView;
    private int layoutId;
    /**
     * applyStyles reads this without a null check, so setStyles must receive a non-null style.
     */
    private NativeTemplateStyle styles;
    private TextView callToActionView;
    private MediaView mediaView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
        applyStyles();
    }

    public UnifiedNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Each value is applied only when it is set (non-null, a colour other than zero, or a size
     * above zero) and its target view exists.
     */
    private void applyStyles() {
        // The main background covers the whole template; primary values style the headline and
        // secondary values style the call-to-action view.
        ColorDrawable mainBackground = styles.getMainBackground();
        if (mainBackground != null) {
            setBackground(mainBackground);
        }

        Typeface primaryTypeface = styles.getPrimaryTypeface();
        if (primaryTypeface != null && headlineView != null) {
            headlineView.setTypeface(primaryTypeface);
        }

        Typeface secondaryTypeface = styles.getSecondaryTypeface();
        if (secondaryTypeface != null && callToActionView != null) {
            callToActionView.setTypeface(secondaryTypeface);
        }

        int primaryTextColor = styles.getPrimaryTextColor();
        if (primaryTextColor != 0 && headlineView != null) {
            headlineView.setTextColor(primaryTextColor);

        }

        int secondaryTextColor = styles.getSecondaryTextColor();
        if (secondaryTextColor != 0 && callToActionView != null) {
            callToActionView.setTextColor(secondaryTextColor);

        }

        float secondaryTextSize = styles.getSecondaryTextSize();
        if (secondaryTextSize > 0 && callToActionView != null) {
            callToActionView.setTextSize(secondaryTextSize);

        }

        float primaryTextSize = styles.getPrimaryTextSize();
        if (primaryTextSize > 0 && headlineView != null) {
            headlineView.setTextSize(primaryTextSize);

        }

        ColorDrawable secondaryBackground = styles.getSecondaryBackground();
        if (secondaryBackground != null && callToActionView != null) {
            callToActionView.setBackground(secondaryBackground);

        }

        ColorDrawable primaryBackground = styles.getPrimaryBackground();
        if (primaryBackground != null && headlineView != null) {
            headlineView.setBackground(primaryBackground);
        }

        // Typeface and text size changes alter the measured size as well as the pixels, so the
        // view is both redrawn and remeasured.
        invalidate();
        requestLayout();
    }


    /**
     * The ad must be non-null. Its extras are logged key by key before any view is bound.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        Bundle extras = nativeAd.getExtras();

        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                Log.d("msg", String.format("%s %s (%s)", key,
                        value.toString(), value.getClass().getName()));
            }
        }

        Log.w("msg", "extras ");
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();


        Log.w("msg", "body " + body);
        Log.w("msg", "headline " + headline);
        String cta = nativeAd.getCallToAction();
        NativeAd.Image icon = nativeAd.getIcon();


        // The asset views are registered with the ad view before setNativeAd below, so they are in
        // place when the ad is attached.
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setMediaView(mediaView);

        headlineView.setText(headline);
        callToActionView.setText(cta);


        // An ad without an icon hides the icon view entirely, so it leaves no empty space.
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(GONE);
        }

        // The body view is optional in the layout; when it is absent, the body text is read but
        // not shown or registered.
        if (bodyView != null) {
            bodyView.setText(body);
            nativeAdView.setBodyView(bodyView);
        }


        // Attaches the ad last, after every asset view has been registered and filled.
        nativeAdView.setNativeAd(nativeAd);

    }


    /**
     * Reads the layout choice from the attributes, recycles the array in finally even if reading
     * throws, then inflates the layout with this view as parent so its views become children.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Obtain a typed array of attributes
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TemplateView, 0, 0);

        // Read the template layout, falling back to the big native layout
        try {

            // Index 0 is the first attribute of the TemplateView styleable; when it is not set,
            // the big native layout is used.
            layoutId = typedArray.getResourceId(0, R.layout.admob_big_native);

        } finally {

            typedArray.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, this);
    }

    /**
     * Finds the child views by ID; any ID the chosen layout lacks leaves its field null.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        nativeAdView = (UnifiedNativeAdView) findViewById(R.id.native_ad_view);
        headlineView = (TextView) findViewById(R.id.primary);
        bodyView = (TextView) findViewById(R.id.body);
        callToActionView = (TextView) findViewById(R.id.cta);
        iconView = (ImageView) findViewById(R.id.icon);
        mediaView = (MediaView) findViewById(R.id.media_view);

    }
}
