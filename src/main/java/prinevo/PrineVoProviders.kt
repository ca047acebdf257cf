/*
 * Keeps a process-wide tracking provider in companion state, falling back to a newly created no-op
 * provider whenever none has been set.
 */
package prinevo

import com.qianfanyun.base.prinevo.IPrineVoProvider

class PrineVoProviders {

    companion object {

        private var provider: IPrineVoProvider? = null

        private var noopProvider: NoopPrineVoProvider? = null

        @JvmStatic
        fun getProvider(): IPrineVoProvider = provider ?: NoopPrineVoProvider()

        @JvmStatic
        fun setProvider(provider: IPrineVoProvider) {
            Companion.provider = provider
        }
    }
}
