/*
 * Holds ten integers in fields named by the digits 0 to 9.
 */
package com.brinemex.special2d.network.model

data class Head(
    val `0`: Int,
    val `1`: Int,
    val `2`: Int,
    val `3`: Int,
    val `4`: Int,
    val `5`: Int,
    val `6`: Int,
    val `7`: Int,
    val `8`: Int,
    val `9`: Int
)
