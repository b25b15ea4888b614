/*
 * Holds one integer, which Gson reads from the JSON key "0".
 */
package com.brinemex.special2d.network.model

data class Sum(
    val `0`: Int
)
