/*
 * Pins down URLUtils' edge cases: how "&amp;" is treated as a separator, what empty, null or
 * undecodable input gives, and which query pairs are kept, dropped or overwritten.
 */
package net.garrimex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

public class URLUtilsTest {

    @Test
    public void containsMatchesWholePairs() {
        // A single matching pair among those given is enough, and "&amp;" splits pairs like "&"; a
        // bare key never matches a key=value pair.
        assertTrue(URLUtils.contains("p?x=1&amp;y=2", "z=3", "y=2"));
        assertFalse(URLUtils.contains("p?x=1&y=2", "y"));
        assertFalse(URLUtils.contains("p", "x=1"));
        assertFalse(URLUtils.contains("", "x=1"));
        assertFalse(URLUtils.contains("p?x=1"));
    }

    @Test
    public void decodeGivesEmptyForNothingAndKeepsUndecodable() {
        assertEquals("a b", URLUtils.decode("a%20b"));
        assertEquals("", URLUtils.decode(null));
        // A lone "%" cannot be decoded, so the input comes back unchanged instead of failing.
        assertEquals("100%", URLUtils.decode("100%"));
    }

    @Test
    public void encodeLeavesEncodedStringsUntouched() {
        assertEquals("a+b%26c", URLUtils.encode("a b&c"));
        // Input that already holds a "%" escape is returned as is rather than encoded twice; a
        // space otherwise encodes as "+".
        assertEquals("a%20b", URLUtils.encode("a%20b"));
        assertEquals("100%", URLUtils.encodeWithoutConflicts("100%"));
        assertEquals("", URLUtils.encode(null));
    }

    @Test
    public void decodedUrlReplacesOnlyAmp() {
        assertEquals("p?a=1&b=2&lt;", URLUtils.getDecodedUrl("p?a=1&amp;b=2&lt;"));
        assertNull(URLUtils.getDecodedUrl(null));
    }

    @Test
    public void queryMapSkipsIncompletePairsAndStoresEncoded() {
        // Traced: "k=a=b" keeps "a=b" stored encoded as "a%3Db"; "=x", "y=" and "z" lack a key or
        // value and are dropped; the later r=2 replaces r=1; "a b" is stored as "a+b".
        Map<String, String> map = URLUtils.getQueryMap("k=a=b&=x&y=&z&r=1&r=2&s=a b");
        assertEquals(Map.of("k", "a%3Db", "r", "2", "s", "a+b"), map);
        assertTrue(URLUtils.getQueryMap(null).isEmpty());
    }

    @Test
    public void queryParamIsDecodedWithFallbackAndEmptyOnFailure() {
        assertEquals("x y", URLUtils.getQueryParam("http://h/p?a=1&b=x%20y", "b"));
        // A "#" before the "?" does not hide the query, and a's value ends at the next "?".
        assertEquals("1", URLUtils.getQueryParam("http://h/p#f?a=1?c=2", "a"));
        assertEquals("", URLUtils.getQueryParam("http://h/p?a=1", "b"));
        assertEquals("", URLUtils.getQueryParam("not a url?a=1", "a"));
    }

    @Test
    public void urlSplitsAlwaysGiveTwo() {
        // Only the first "?" splits; "&amp;" in the query comes back as "&".
        assertArrayEquals(new String[]{"p", "a=1?b&c"}, URLUtils.getUrlSplits("p?a=1?b&amp;c"));
        assertArrayEquals(new String[]{"p", ""}, URLUtils.getUrlSplits("p"));
        assertArrayEquals(new String[]{"", ""}, URLUtils.getUrlSplits(null));
    }

    @Test
    public void removeParametersKeepsOnlySimplePairsNotListed() {
        // "a" goes because it is listed, "flag" and "k=a=b" because they are not simple pairs; the
        // rebuilt query joins with plain "&".
        assertEquals("p?b=2&c=3", URLUtils.removeParametersFromUrl("p?a=1&amp;b=2&flag&k=a=b&c=3", "a"));
        // When no pair is left, the "?" goes too.
        assertEquals("p", URLUtils.removeParametersFromUrl("p?a=1", "a"));
        // With no names given, the URL is returned untouched, "&amp;" included.
        assertEquals("p?a=1&amp;b=2", URLUtils.removeParametersFromUrl("p?a=1&amp;b=2"));
        assertEquals("p", URLUtils.removeParametersFromUrl("p", "a"));
    }
}
