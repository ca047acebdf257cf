package novel.provider

import com.qianfanyun.base.quavomex.novel.INovelProvider
import config.AppConfig

class NovelProviderHolder {
    companion object {
        /**
         * Stays null until setInstance is called. A null value makes getInstance return a new
         * DefaultNovelProvider.
         */
        private var provider: INovelProvider? = null
        private var fallbackProvider: DefaultNovelProvider? = null

        // Falls back to an empty provider in mock mode or when none has been set
        @JvmStatic
        fun getInstance(): INovelProvider = when {
            // Mock mode takes priority, so even a registered provider is ignored.
            AppConfig.isMock -> DefaultNovelProvider()
            // The not-null check runs just before the read, but the field is a mutable var and is
            // not synchronized.
            null != provider -> provider!!
            else -> DefaultNovelProvider()
        }

        @JvmStatic
        fun setInstance(provider: INovelProvider) {
            this.provider = provider
        }
    }
}
