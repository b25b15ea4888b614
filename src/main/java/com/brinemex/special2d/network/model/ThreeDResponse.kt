package com.brinemex.special2d.network.model

/**
 * The get_list_3 JSON array of 3D results.
 */
class ThreeDResponse : ArrayList<ThreeDResponseItem>()
