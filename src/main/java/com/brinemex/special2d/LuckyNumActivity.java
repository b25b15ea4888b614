/*
 * Shows the day's head, tail and combined numbers behind three buttons, fetched by one
 * asynchronous Retrofit call per onCreate, and places an interstitial, an adaptive banner and a
 * rectangle ad around them. onCreate wires everything: the request callback writes headNumber and
 * tailNumber, which ButtonClickListener reads on each click, and shows or hides the buttons on
 * success or failure. onBackPressed relies on onCreate having created the interstitial. Most view
 * lookups go through findCachedViewById, whose map lives as long as the activity instance.
 */
package com.brinemex.special2d;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;
import resources.view.ids.ViewIds;

import com.google.android.gms.ads.AdView;
import com.brinemex.special2d.network.ApiServiceBuilder;
import com.brinemex.special2d.network.WebService;
import com.brinemex.special2d.network.model.Posibility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

public final class LuckyNumActivity extends AppCompatActivity {
    public AdView adView;

    /**
     * Set on the first layout pass of the banner container, so the banner is sized and requested
     * once, because the layout listener is never removed and runs again on every later pass.
     */
    public boolean adRequested;
    public InterstitialAd interstitialAd;
    /**
     * Both stay 0 until a successful response with non-empty head, tail and sum lists is parsed,
     * so a click before then shows 0.
     */
    public int headNumber;
    public int tailNumber;
    public AdView rectangleAdView;

    @Override
    public void onBackPressed() {
        // A null interstitial here means onCreate has not run; the Kotlin helper then throws
        // UninitializedPropertyAccessException, and the throw null after it is never reached.
        InterstitialAd interstitial = this.interstitialAd;
        if (interstitial == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
        // If the ad has not finished loading, back navigation goes ahead with no ad; when it is
        // loaded, show() is called before the default back handling runs.
        if (interstitial.isLoaded()) {
            InterstitialAd interstitial2 = this.interstitialAd;
            if (interstitial2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                throw null;
            }
            interstitial2.show();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lucky_num);
        final WebService webService = ApiServiceBuilder.INSTANCE.buildService(WebService.class);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (toolbar != null) {
            // Index 0 makes the toolbar's up arrow act like the back key, so the interstitial
            // logic in onBackPressed also applies there.
            toolbar.setNavigationOnClickListener(new ButtonClickListener(0,this));
        }
        Button button = (Button) findCachedViewById(ViewIds.tvFirst);
        if (button != null) {
            button.setText("FIRST");
        }
        Button button2 = (Button) findCachedViewById(ViewIds.tvLast);
        if (button2 != null) {
            button2.setText("LAST");
        }
        Button button3 = (Button) findCachedViewById(ViewIds.tvBrake);
        if (button3 != null) {
            button3.setText("BRAKE");
        }
        // Loading starts here, so isLoaded in onBackPressed turns true only once this request
        // completes; the null check right after the assignment cannot fail.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.inter_id));
        InterstitialAd interstitial = this.interstitialAd;
        if (interstitial == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        interstitial.loadAd(builder.build());
        // The token is read from MainActivity's static field at call time; enqueue returns at
        // once, and the callbacks run later on the main thread, after the click listeners below
        // are attached.
        Call<Posibility> callR = webService.getPosibility(MainActivity.accessToken, "https://data.myanmar2d3d.com/mmapi/getpossibility/today.json");
        callR.enqueue( new Callback<Posibility>() {
            @Override
            public void onResponse(Call<Posibility> call, Response<Posibility> response) {
                // A null argument throws a NullPointerException before any view is touched.
                if (call == null) {
                    Intrinsics.throwJavaNpe("call");
                    throw null;
                }
                else if (response == null) {
                    Intrinsics.throwJavaNpe("response");
                    throw null;
                }
                else {
                    // The buttons become visible for every response, including unsuccessful ones,
                    // which leave the numbers unchanged and show no message.
                    Button button = (Button) findCachedViewById(ViewIds.tvFirst);
                    if (button != null){
                        button.setVisibility(View.VISIBLE);
                    }
                    Button button2 = (Button) findCachedViewById(ViewIds.tvLast);
                    if (button2 != null){
                        button2.setVisibility(View.VISIBLE);
                    }
                    Button button3 = (Button) findCachedViewById(ViewIds.tvBrake);
                    if (button3 != null){
                        button3.setVisibility(View.VISIBLE);
                    }
                    if (response.isSuccessful()){
                        try {
                            Posibility body = response.body();
                            if (body != null) {
                                // get(0) on an empty list throws, and a null body reaches
                                // throwNpe; both land in the catch and show OFF DAY instead of
                                // crashing.
                                int n1 = body.getHead().get(0).get0();
                                int n2 = body.getTail().get(0).get0();
                                // The sum value is discarded, but reading it still needs a
                                // non-empty sum list, and the fields are assigned only after all
                                // three reads succeed, so a partial body leaves the earlier values
                                // in place.
                                body.getSum().get(0).get0();
                                headNumber = n1;
                                tailNumber = n2;
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        catch (Exception e){
                            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(ViewIds.main_layout);
                            // Throws if the layout has no main_layout, instead of passing null to
                            // the snack helper.
                            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "main_layout");
                            SnackKt.displaySnack(LuckyNumActivity.this, constraintLayout, "OFF DAY");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Posibility> call, Throwable throwable) {
                if (call == null){
                    Intrinsics.throwJavaNpe("call");
                    throw null;
                }
                else if (throwable == null) {
                    Intrinsics.throwJavaNpe("t");
                    throw null;
                } else {
                    // On failure the buttons are hidden so no number can be tapped, and the
                    // message goes through the indefinite helper rather than the one used for OFF
                    // DAY.
                    Button button = (Button) findCachedViewById(ViewIds.tvFirst);
                    if (button != null){
                        button.setVisibility(View.GONE);
                    }
                    Button button2 = (Button) findCachedViewById(ViewIds.tvLast);
                    if (button2 != null){
                        button2.setVisibility(View.GONE);
                    }
                    Button button3 = (Button) findCachedViewById(ViewIds.tvBrake);
                    if (button3 != null){
                        button3.setVisibility(View.GONE);
                    }
                    ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(ViewIds.main_layout);
                    Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "main_layout");
                    SnackKt.displaySnackIndefinitely(LuckyNumActivity.this, constraintLayout, "No Internet");
                }
            }
        });
        Button button4 = (Button) findCachedViewById(ViewIds.tvFirst);
        if (button4 != null) {
            // Listeners read the fields on each click, so attaching them before the response
            // arrives still shows the numbers stored later.
            button4.setOnClickListener(new ButtonClickListener(1,this));
        }
        Button button5 = (Button) findCachedViewById(ViewIds.tvLast);
        if (button5 != null) {
            button5.setOnClickListener(new ButtonClickListener(2,this));
        }
        Button button6 = (Button) findCachedViewById(ViewIds.tvBrake);
        if (button6 != null) {
            button6.setOnClickListener(new ButtonClickListener(3,this));
        }
        this.adView = new AdView(this);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(ViewIds.bannerAdContainer);
        AdView adView = this.adView;
        if (adView != null) {
            // relativeLayout is not null-checked, so the layout must contain bannerAdContainer or
            // this line throws; the adView null check above cannot fail right after construction.
            relativeLayout.addView(adView);
            RelativeLayout relativeLayout2 = (RelativeLayout) findCachedViewById(ViewIds.bannerAdContainer);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "bannerAdContainer");
            // The adaptive banner is sized once the container has been laid out
            relativeLayout2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    if (!adRequested) {
                        LuckyNumActivity luckyNumActivity = LuckyNumActivity.this;
                        adRequested = true;
                        AdView adView = luckyNumActivity.adView;
                        if (adView != null) {
                            adView.setAdUnitId(luckyNumActivity.getString(R.string.banner_id));
                            AdView adView2 = luckyNumActivity.adView;
                            Intrinsics.checkExpressionValueIsNotNull(luckyNumActivity.getWindowManager(), "windowManager");
                            Display defaultDisplay = luckyNumActivity.getWindowManager().getDefaultDisplay();
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            defaultDisplay.getMetrics(displayMetrics);
                            float density = displayMetrics.density;
                            RelativeLayout relativeLayout = (RelativeLayout) luckyNumActivity.findCachedViewById(ViewIds.bannerAdContainer);
                            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "bannerAdContainer");
                            // Ad width is in dp: the container's pixel width divided by density,
                            // falling back to the screen width while the container is unmeasured.
                            // For example, 1080 px at density 2.75 gives 392.7, truncated to 392;
                            // a zero-width container on a 720 px screen at density 2 gives 360.
                            AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(luckyNumActivity, (int) ((relativeLayout.getWidth() == 0 ? (float) displayMetrics.widthPixels : (float) relativeLayout.getWidth()) / density));
                            Intrinsics.checkExpressionValueIsNotNull(adSize, "AdSize.getCurrentOrienta\u2026eWithWidth(this, adWidth)");
                            adView2.setAdSize(adSize);
                            AdRequest.Builder builder = new AdRequest.Builder();
                            AdView adView3 = luckyNumActivity.adView;
                            if (adView3 != null) {
                                adView3.loadAd(builder.build());
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("adView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adView");
                            throw null;
                        }
                    }
                }
            });
            AdView adView2 = new AdView(this);
            adView2.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView2.setAdUnitId(getString(R.string.banner_id));
            View viewFindViewById = findViewById(R.id.rectangleAdContainer);
            Intrinsics.checkExpressionValueIsNotNull(viewFindViewById, "findViewById(R.id.rectangleAdContainer)");
            // The rectangle ad that gets loaded is the view found under rectangleAdContainer, so
            // that id must name an AdView or the cast throws ClassCastException.
            this.rectangleAdView = (AdView) viewFindViewById;
            AdRequest.Builder builder2 = new AdRequest.Builder();
            AdView adView3 = this.rectangleAdView;
            if (adView3 != null) {
                adView3.loadAd(builder2.build());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
    }

    /**
     * Raw map from boxed view id to View, created lazily on the first lookup.
     */
    public HashMap viewCache;


    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A missing id stores null, which get returns again, so absent views are searched for on
        // every call; found views come straight from the map on later calls without searching the
        // hierarchy.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
