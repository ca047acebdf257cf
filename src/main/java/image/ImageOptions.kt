package image

/**
 * The pictures shown while an image loads and when it fails.
 */
class ImageOptions(val placeholder: Int, val error: Int) {

    class Builder {
        /**
         * Both pictures are 0 unless set.
         */
        private var placeholder = 0
        private var error = 0

        fun placeholder(res: Int) = apply { placeholder = res }

        fun error(res: Int) = apply { error = res }

        fun build() = ImageOptions(placeholder, error)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
