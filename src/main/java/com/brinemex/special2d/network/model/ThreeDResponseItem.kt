/*
 * One 3D result from get_list_3: its date and its number, both kept as JSON strings.
 */
package com.brinemex.special2d.network.model

data class ThreeDResponseItem(
    val date: String,
    val num: String
)
