package net.duohuo.magapp.dzrw.base.retrofit

/**
 * The one setting for the API server's address (the code also reads it as HostManager.HOST, UrlConfig.BASE_URL and
 * HostProvider.getHost(): those callers point here). Its default is this machine; the start and the tests set it to
 * the server stand-in before the client is built (HttpClientConfig.initClient reads it).
 */
object IpHostManager {

    /**
     * Ends in a slash so relative request paths join onto it.
     */
    var host: String = "http://127.0.0.1:8080/"

    fun getHostOrIp(): String = host
}
