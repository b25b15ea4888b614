package resources.view.ids;

import com.brinemex.special2d.R;

/**
 * The ids of the lucky-number screen's views that LuckyNumActivity looks up.
 */
public final class ViewIds {
    /**
     * Each constant equals its R.id value, so it finds the same view as the R.id lookup.
     */
    public static final int tvFirst = R.id.tvFirst;
    public static final int tvLast = R.id.tvLast;
    public static final int tvBrake = R.id.tvBrake;
    public static final int main_layout = R.id.main_layout;
    public static final int bannerAdContainer = R.id.bannerAdContainer;
}
