// Stand-in for the Google Mobile Ads sizes: no ad is ever drawn, so a size carries nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }

    /**
     * Ignores both arguments here. The library sizes the banner for the given width.
     */
    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new AdSize();
    }
}
