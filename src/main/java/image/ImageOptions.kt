package image

/**
 * What ImageLoader shows while a picture loads ([placeholder]) and when it fails ([error]): resource ids, 0 for none.
 */
class ImageOptions private constructor(val placeholder: Int, val error: Int) {

    class Builder {
        private var placeholder = 0
        private var error = 0

        fun placeholder(resId: Int) = apply { placeholder = resId }

        fun error(resId: Int) = apply { error = resId }

        fun build() = ImageOptions(placeholder, error)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
