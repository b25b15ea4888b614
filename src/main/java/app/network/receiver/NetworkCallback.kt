/*
 * Callback through which NetworkReceiver hands its listener a connectivity status string, which
 * may be null.
 */
package app.network.receiver

interface NetworkCallback {
    fun onStatusChanged(status: String?)
}
