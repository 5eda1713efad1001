/*
 * Splits URLs at the first '?', reads and filters query pairs, and encodes or decodes values as
 * UTF-8. getUrlSplits is the first step for contains and removeParametersFromUrl, and because it
 * calls getDecodedUrl, their query text already has "&amp;" replaced. getQueryParam builds a map
 * with getQueryMap, whose values pass through encodeWithoutConflicts, then decodes the chosen
 * value once. Most methods catch exceptions and return the input, an empty string or an empty pair
 * instead of throwing.
 */
package net.garrimex.utils;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for splitting URLs, reading query parameters and encoding values. Query pairs are split
 * on '&' and '=' only, and an "&amp;" in the URL is treated as '&'.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY})
public class URLUtils {

    // Matches whole "key=value" pairs exactly, not keys. For "p?a=1&b=2", target "a=1" gives true
    // and target "a" gives false. A null or empty url or targets gives false.
    public static boolean contains(String url, String... targets) {
        if (!TextUtils.isEmpty(url) && targets != null && targets.length != 0) {
            String[] splits = getUrlSplits(url);
            String queryStr = splits[1];
            if (!TextUtils.isEmpty(queryStr)) {
                List<String> keyValuePairs = Arrays.asList(queryStr.split("&"));

                for (String target : targets) {
                    if (keyValuePairs.contains(target)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return false;
        }
    }

    // Null and empty give "". Input that URLDecoder rejects, such as "%zz", comes back unchanged,
    // while "a+b%21" decodes to "a b!".
    public static String decode(String str) {
        if (str != null && !str.isEmpty()) {
            try {
                return URLDecoder.decode(str, "UTF-8");
            } catch (Exception e) {
                return str;
            }
        } else {
            return "";
        }
    }

    public static String encode(String str) {
        return encodeWithoutConflicts(str);
    }

    // Leaves strings that are already encoded untouched
    public static String encodeWithoutConflicts(String str) {
        try {
            if (str != null && !str.isEmpty()) {
                // Text that changes when decoded is taken as already encoded and returned as is,
                // so "a%20b" stays the same while "a b" becomes "a+b". A '+' counts as encoded
                // too, so "a+b" is returned untouched.
                return !str.equals(URLDecoder.decode(str, "UTF-8")) ? str : URLEncoder.encode(str, "UTF-8");
            } else {
                return "";
            }
        } catch (Exception e) {
            return str;
        }
    }

    // Only the "&amp;" entity is replaced. Null and empty input are returned as they are.
    public static String getDecodedUrl(String checkedUrl) {
        return TextUtils.isEmpty(checkedUrl) ? checkedUrl : checkedUrl.replace("&amp;", "&");
    }

    // Keeps only pairs whose first '=' is neither the first nor the last character. "k=" and "=v"
    // are dropped, and "k=a=b" gives key "k" with value "a=b". A repeated key keeps its last
    // value, and null gives an empty map.
    public static Map<String, String> getQueryMap(String queryString) {
        Map<String, String> map = new HashMap<>();
        if (queryString != null) {
            String[] pairs = queryString.split("&");

            for (String subString : pairs) {
                int index = subString.indexOf("=");
                if (index > 0 && index < subString.length() - 1) {
                    String key = subString.substring(0, index);
                    String value = subString.substring(index + 1);
                    map.put(key, encodeWithoutConflicts(value));
                }
            }
        }

        return map;
    }

    public static String getQueryParam(String url, String keyParam) {
        try {
            URL urlObj = new URL(url);
            String queryStr = urlObj.getQuery();
            if (TextUtils.isEmpty(queryStr)) {
                // This fallback runs when URL reports no query. Only the text between the first
                // and second '?' is used.
                String[] parts = url.split("\\?");
                if (parts.length >= 2) {
                    queryStr = parts[1];
                }
            }

            Map<String, String> queryMap = getQueryMap(queryStr);
            String value = queryMap.get(keyParam);
            return value != null ? URLDecoder.decode(value, "UTF-8") : "";
        } catch (Exception e) {
            return "";
        }
    }

    // Always returns two elements, path then query. The limit of 2 keeps any later '?' in the
    // query, so "p?a=1?b" gives ["p", "a=1?b"] and "p" gives ["p", ""].
    public static String[] getUrlSplits(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                String checkedUrl = getDecodedUrl(url);
                String[] split = checkedUrl.split("\\?", 2);
                return split.length != 2 ? new String[]{split[0], ""} : split;
            }
        } catch (Exception e) {
        }

        return new String[]{"", ""};
    }

    // Keeps only pairs with exactly one '=', so "flag" or "k=a=b" are dropped even when not
    // listed. The '?' is dropped when nothing remains, and the result carries "&amp;" already
    // replaced. Null or empty params return the input unchanged.
    public static String removeParametersFromUrl(String url, String... params) {
        if (!TextUtils.isEmpty(url) && params != null && params.length != 0) {
            try {
                String[] splits = getUrlSplits(url);
                String queryStr = splits[1];
                if (!TextUtils.isEmpty(queryStr)) {
                    List<String> paramsList = Arrays.asList(params);
                    String[] keyValuePairs = queryStr.split("&");
                    StringBuilder newParams = new StringBuilder();

                    for (String kvp : keyValuePairs) {
                        String[] kv = kvp.split("=");
                        // split("=") also yields one element for "k=", so pairs with empty values
                        // are dropped as well. For "p?a=1&b=2" with params "a", only "b=2" is
                        // kept.
                        if (kv.length == 2 && !paramsList.contains(kv[0])) {
                            if (newParams.length() > 0) {
                                newParams.append("&");
                            }

                            newParams.append(kvp);
                        }
                    }

                    // If an exception occurs, url keeps its original value. With an empty query,
                    // the input is returned without "&amp;" replaced.
                    url = splits[0] + (newParams.length() > 0 ? "?" + newParams : "");
                }
            } catch (Exception e) {
            }

            return url;
        } else {
            return url;
        }
    }
}
