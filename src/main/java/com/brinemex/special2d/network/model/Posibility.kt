/*
 * Groups Head, Sum and Tail lists with a title and the d, day, m, month and y strings.
 */
package com.brinemex.special2d.network.model

data class Posibility(
    val d: String,
    val day: String,
    val head: List<Head>,
    val m: String,
    val month: String,
    val sum: List<Sum>,
    val tail: List<Tail>,
    val title: String,
    val y: String
)
