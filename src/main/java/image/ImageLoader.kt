package image

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads a picture from its address into an image view: the placeholder first, the picture when it has come,
 * the error picture when it can't be had. The view is tagged with the address it shows.
 */
object ImageLoader {
    /**
     * Two worker threads: at most two downloads run at once, the rest wait in the queue.
     */
    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun loadImage(imageView: ImageView, url: String?, options: ImageOptions) {
        // The tag is set first so an older request finishing later sees a different address and
        // leaves the view alone.
        imageView.tag = url
        imageView.setImageResource(options.placeholder)
        // A null or empty address shows the error picture at once, with no download.
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(options.error)
            return
        }
        executor.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            // Views may only be touched on the main thread, so the result is posted back there.
            mainHandler.post {
                // Kotlin == calls equals, so an equal address string counts as a match.
                if (imageView.tag == url) {
                    if (bitmap != null) imageView.setImageBitmap(bitmap) else imageView.setImageResource(options.error)
                }
            }
        }
    }

    fun loadImage(imageView: ImageView, url: String?) = loadImage(imageView, url, ImageOptions.newBuilder().build())

    fun loadImageWithPlaceholder(imageView: ImageView, uri: Uri, placeholder: Int) =
        loadImage(imageView, uri.toString(), ImageOptions.newBuilder().placeholder(placeholder).error(placeholder).build())
}
