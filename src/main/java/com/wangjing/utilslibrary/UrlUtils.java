/*
 * Splits a URL's query into a name-to-value map through android.net.Uri, shared through the
 * INSTANCE field.
 */
package com.wangjing.utilslibrary;

import android.net.Uri;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlUtils {
    public static final UrlUtils INSTANCE = new UrlUtils();

    /** The query parameters of a URL, by name. */
    public Map<String, String> parseUrlParams(String url) {
        // LinkedHashMap keeps the names in the order the query gives them.
        Map<String, String> params = new LinkedHashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            // For a repeated name only the first value is kept, decoded: ?a=1&a=2 maps a to 1.
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
