/*
 * Shows a second list from another endpoint, with the same banner and interstitial handling as the
 * other list screen. onCreate sets the service field, posts a PostedRunnable, built with this
 * activity and the handler, to the main looper, and calls loadItems before adding the banner.
 * loadItems shows the progress bar, enqueues the request and, on success, binds a
 * ThreeDeeOldAdapter over the whole response. The interstitial is shown from onBackPressed when
 * loaded, and back navigation then continues either way.
 */
package com.brinemex.special2d

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.common.PostedRunnable
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.brinemex.special2d.adapter.ThreeDeeOldAdapter
import com.brinemex.special2d.network.ApiServiceBuilder
import com.brinemex.special2d.network.WebService
import com.brinemex.special2d.network.model.ThreeDResponse
import kotlinx.android.synthetic.main.activity_three_dee_old.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThreeDeeOldActivity : AppCompatActivity() {
    /**
     * Guards the one-time banner configuration in the layout listener set up in onCreate.
     */
    private var adLoaded: Boolean = false
    private lateinit var adView: AdView
    private lateinit var mInterstitialAd: InterstitialAd
    override fun onBackPressed() {
        if (mInterstitialAd.isLoaded){
            mInterstitialAd.show()
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }
   /**
    * Must be assigned before loadItems runs; onCreate sets it first, and an earlier call would
    * throw for an uninitialized lateinit.
    */
   lateinit var service: WebService



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_three_dee_old)
        val tb = findViewById<Toolbar>(R.id.toolbar2)
        setSupportActionBar(tb)
        if (supportActionBar!=null){
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (tb!=null){
            tb.setNavigationOnClickListener {
                onBackPressed()
            }
        }
        service = ApiServiceBuilder.buildService(WebService::class.java)

        val handler = Handler(Looper.getMainLooper())
        // Posted rather than run directly, so it executes on a later main-loop pass after onCreate
        // returns.
        handler.post(PostedRunnable(this,handler))

        loadItems()
        adView = AdView(this)

        bannerAdContainer.addView(adView)
        // Configures and loads the banner only on the first layout pass, once bannerAdContainer
        // has a width for adSize to read.
        bannerAdContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {

                if (!adLoaded){
                    adLoaded =true
                    adView.adUnitId = getString(R.string.banner_id)
                    adView.adSize = adSize
                    val adRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)

                }
            }

        })
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.inter_id)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
    }



    /**
     * Each call shows the progress bar again, issues a fresh request and replaces the adapter on
     * success. The response hides the bar whether or not the HTTP status succeeded.
     */
    fun loadItems() {
        progressBar?.visibility = View.VISIBLE
        val call = service.getThreeDeeOld("https://api.lottery-data.example/api/get_list_3")



        call.enqueue(object : Callback<ThreeDResponse>{
            override fun onResponse(
                call: Call<ThreeDResponse>,
                response: Response<ThreeDResponse>
            ) {

                progressBar?.visibility = View.GONE
                if (response.isSuccessful){
                    // A null body shows as an empty list.
                    val adapter = ThreeDeeOldAdapter(response.body() ?: ThreeDResponse())
                    recyclerView?.layoutManager = LinearLayoutManager(this@ThreeDeeOldActivity,RecyclerView.VERTICAL,false)
                    recyclerView?.adapter = adapter
                }

            }

            override fun onFailure(call: Call<ThreeDResponse>, t: Throwable) {
                progressBar?.visibility = View.GONE
                // A network failure leaves the snackbar up indefinitely, and nothing here retries
                // the request.
                this@ThreeDeeOldActivity.displaySnackIndefinitely(main_layout,"No Internet")
            }

        })

    }

    /**
     * Uses the same width-in-dp computation as the other list screen. For example, a 720 px
     * container at density 2.0 gives a 360 dp adaptive banner, and an unmeasured container (width
     * 0) falls back to the display width.
     */
    private val adSize: AdSize
        get() {
            val display =windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels =bannerAdContainer.width.toFloat()
            if (adWidthPixels == 0f){
                adWidthPixels =outMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels/density).toInt()
            return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this,adWidth)
        }
}
