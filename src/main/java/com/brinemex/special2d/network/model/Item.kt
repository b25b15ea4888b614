/*
 * Holds one dated record of string values, pairing morning and evening fields for digit, internet,
 * modern, set and val.
 */
package com.brinemex.special2d.network.model

data class Item(
    val date: String,
    val evening_digit: String,
    val evening_internet: String,
    val evening_modern: String,
    val evening_set: String,
    val evening_val: String,
    val morning_digit: String,
    val morning_internet: String,
    val morning_modern: String,
    val morning_set: String,
    val morning_val: String
)
