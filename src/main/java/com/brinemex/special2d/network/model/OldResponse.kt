/*
 * Wraps a list of Item records together with a last_update string.
 */
package com.brinemex.special2d.network.model

data class OldResponse(
    val items: List<Item>,
    val last_update: String
)
