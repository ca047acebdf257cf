package utils

/**
 * "a#1.jpg" becomes "a%231.jpg". Null stays null, and nothing else is encoded.
 */
object UrlTextUtils {

    /**
     * A "#" (井) in a picture's URL would start a fragment: it is sent encoded instead.
     */
    fun relpaceJING(url: String?): String? = url?.replace("#", "%23")
}
