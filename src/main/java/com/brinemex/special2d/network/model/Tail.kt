/*
 * One integer under the JSON key "0", the same shape as Sum.
 */
package com.brinemex.special2d.network.model

data class Tail(
    val `0`: Int
)
