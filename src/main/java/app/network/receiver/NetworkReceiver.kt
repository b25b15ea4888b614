/*
 * Turns each received broadcast into a connectivity label and passes it to the callback. The
 * active network's type maps to "Wifi" or "MobileData", no active network gives "No Network", and
 * any other type ends up as "No Internet Connection".
 */
package app.network.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkReceiver(private val callback: NetworkCallback) : BroadcastReceiver(){




    /**
     * Holds the label from the latest broadcast, and stays empty until the first onReceive.
     */
    var networkStatus: String? = ""

    override fun onReceive(context: Context, intent: Intent) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        networkStatus = if (activeNetwork != null) {
            when(activeNetwork.type){


                ConnectivityManager.TYPE_WIFI-> "Wifi"
                ConnectivityManager.TYPE_MOBILE->"MobileData"
                else-> null
            }

        } else
            "No Network"

        // Network types other than Wifi and mobile data have no label
        if (networkStatus.isNullOrEmpty()){
            networkStatus="No Internet Connection"
        }
        callback.onStatusChanged(networkStatus)


    }


}
