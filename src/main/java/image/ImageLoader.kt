package image

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads a picture (http(s) or file URL) into an ImageView off the main thread; the options name the pictures shown
 * meanwhile and on failure.
 */
object ImageLoader {

    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun loadImage(imageView: ImageView, url: String?, options: ImageOptions = ImageOptions.newBuilder().build()) {
        if (options.placeholder != 0) {
            imageView.setImageResource(options.placeholder)
        }
        if (url.isNullOrEmpty()) {
            if (options.error != 0) imageView.setImageResource(options.error)
            return
        }
        executor.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                } else if (options.error != 0) {
                    imageView.setImageResource(options.error)
                }
            }
        }
    }

    fun loadImage(imageView: ImageView, url: String?) = loadImage(imageView, url, ImageOptions.newBuilder().build())

    fun loadImageWithPlaceholder(imageView: ImageView, uri: Uri, placeholder: Int) =
        loadImage(imageView, uri.toString(), ImageOptions.newBuilder().placeholder(placeholder).error(placeholder).build())
}
