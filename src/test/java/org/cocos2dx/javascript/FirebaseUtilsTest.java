/*
 * Checks the two forms FirebaseUtils.logEvent accepts, reading the bundle from the analytics
 * stub's log; each test first launches the activity so analytics are set up and collecting.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.lastLog;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseUtilsTest {
    private static final String TAG = "FirebaseAnalytics";

    @Before
    public void start() {
        AppActivityTest.launch();
    }

    @Test
    public void jsonFormKeepsOnlyIntegerAndStringValues() {
        FirebaseUtils.logEvent("level_end", "{\"level\":3,\"name\":\"forest\",\"time\":1.5,\"won\":true}");
        // The double "time" and boolean "won" are dropped.
        assertEquals("level_end Bundle[{name=forest, level=3}]", lastLog(TAG));
    }

    @Test
    public void listFormPairsByPositionAndDropsAllOnMismatch() {
        FirebaseUtils.logEvent("shop", "item,price", "sword,10");
        assertEquals("shop Bundle[{item=sword, price=10}]", lastLog(TAG));
        FirebaseUtils.logEvent("shop", "a,b", "1,");
        // "1," yields fewer values than keys, so no pair is kept.
        assertEquals("shop Bundle[{}]", lastLog(TAG));
    }
}
