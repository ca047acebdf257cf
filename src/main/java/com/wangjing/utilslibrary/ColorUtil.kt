package com.wangjing.utilslibrary

/**
 * Colour helpers.
 */
object ColorUtil {

    /** The colour with its alpha set to the fraction (0 transparent, 1 opaque). */
    fun applyAlpha(color: Int, alpha: Float): Int = ((alpha * 255).toInt() shl 24) or (color and 0xFFFFFF)
}
