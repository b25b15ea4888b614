/*
 * Shows a list fetched from a remote endpoint, with a banner ad and an interstitial ad. onCreate
 * sets up the toolbar and enqueues a Retrofit call whose callbacks hide the progress bar and then
 * either fill the RecyclerView or show an indefinite snackbar. It then adds an AdView that is
 * sized and loaded on the container's first global layout pass. The interstitial is loaded up
 * front and shown from onBackPressed if ready, and the toolbar's navigation button goes through
 * that same method.
 */
package com.brinemex.special2d

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.brinemex.special2d.adapter.OldAdapter
import com.brinemex.special2d.network.ApiServiceBuilder
import com.brinemex.special2d.network.WebService
import com.brinemex.special2d.network.model.Item
import com.brinemex.special2d.network.model.OldResponse
import kotlinx.android.synthetic.main.activity_old_list.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OldListActivity : AppCompatActivity() {
    /**
     * Set on the first global layout pass so the banner is configured and loaded once, even though
     * the layout listener keeps firing on later passes.
     */
    private var adLoaded: Boolean = false
    private lateinit var adView: AdView
    private lateinit var mInterstitialAd: InterstitialAd
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_old_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar2)
        setSupportActionBar(toolbar)
        if (supportActionBar!=null){
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (toolbar!=null){
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
        val webService = ApiServiceBuilder.buildService(WebService::class.java)
        val call = webService.getOld("https://api.lottery-data.example/api/get_list")
        call.enqueue(object : Callback<OldResponse>{
            override fun onResponse(call: Call<OldResponse>, response: Response<OldResponse>) {
                // Hidden for both successful and unsuccessful HTTP statuses; an unsuccessful
                // status sets no adapter and shows no message.
                progressBar?.visibility =View.GONE
                if (response.isSuccessful){
                    // A body or item list that is null shows as an empty list.
                    val adapter = OldAdapter(response.body()?.items ?: emptyList<Item>())
                    recyclerView?.layoutManager = LinearLayoutManager(this@OldListActivity,RecyclerView.VERTICAL,false)
                    recyclerView?.adapter = adapter
                }
            }

            override fun onFailure(call: Call<OldResponse>, t: Throwable) {
                progressBar?.visibility = View.GONE
                this@OldListActivity.displaySnackIndefinitely(main_layout,"No Internet")
            }
        })

        adView = AdView(this)

        bannerAdContainer.addView(adView)

        // Waits for layout so bannerAdContainer has a measured width when adSize reads it.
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

    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (mInterstitialAd.isLoaded){
            mInterstitialAd.show()
        }
        // Back navigation goes ahead whether or not the interstitial was shown.
        super.onBackPressed()
    }

    /**
     * Computes an adaptive banner size from the container width converted to dp. For example, a
     * 1080 px container at density 2.75 gives 392 dp, since the fraction is truncated. If the
     * container is not yet measured (width 0), the full display width is used instead.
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
