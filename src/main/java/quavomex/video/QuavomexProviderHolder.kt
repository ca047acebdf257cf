package quavomex.video

import com.qianfanyun.base.quavomex.videoandarticle.IQuavomexProvider
import config.AppConfig

class QuavomexProviderHolder {
    companion object {
        /**
         * Null until setInstance is called. While null, each getInstance call makes a new
         * DefaultQuavomexProvider.
         */
        private var quavomexProvider: IQuavomexProvider? = null
        private var fallbackProvider: DefaultQuavomexProvider? = null

        // Falls back to an empty provider in mock mode or when none has been set
        @JvmStatic
        fun getInstance(): IQuavomexProvider = when {
            // Mock mode wins even over a registered provider, and a fresh default instance is
            // returned on each call.
            AppConfig.isMock -> DefaultQuavomexProvider()
            null != quavomexProvider -> quavomexProvider!!
            else -> DefaultQuavomexProvider()
        }

        @JvmStatic
        fun setInstance(quavomexProvider: IQuavomexProvider) {
            // Overwrites any earlier provider. There is no way to reset it to null.
            this.quavomexProvider = quavomexProvider
        }
    }
}
