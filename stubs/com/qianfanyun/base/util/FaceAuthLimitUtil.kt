package com.qianfanyun.base.util

/**
 * Stand-in for the face-verification check (an outside identity service, not rebuilt here): no scene is limited.
 */
object FaceAuthLimitUtil {
    fun isLimited(scene: Int): Boolean = false
}
