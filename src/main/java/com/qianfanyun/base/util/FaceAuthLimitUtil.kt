package com.qianfanyun.base.util

/**
 * Whether an action (0 forum post, 1 reply, 2 pai post) waits for face authentication. No action is limited in
 * this program: the site setting that would limit one is not part of it.
 */
object FaceAuthLimitUtil {

    /**
     * Gives false for every type, including values outside 0 to 2.
     */
    fun isLimited(type: Int): Boolean = false
}
