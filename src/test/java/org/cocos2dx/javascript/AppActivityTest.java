/*
 * Starts AppActivity under Robolectric against stub libraries that log instead of reaching real
 * services, so assertions read the last log line of a tag. GoogleBillingManager and
 * ActivityResultWrapper are singletons that keep their state across launches within a test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.playmate.playzone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * setup() drives the activity through creation to resumed; each call also replaces
     * s_appActivity and creates a new billing client.
     */
    static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Gives null if the tag was never logged, otherwise the message of the most recent entry.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void start() {
        AppActivity activity = launch();
        assertSame(activity, AppActivity.s_appActivity);
        assertEquals(activity.getString(R.string.google_server_client_id),
                GoogleSignInUtils.GOOGLESIGNINCLIENT.getSignInIntent().getStringExtra("serverClientId"));
        FirebaseUtils.logEvent("start", "k", "v");
        // Logging this shows startup enabled analytics collection, since the stub logs nothing
        // while collection is off.
        assertEquals("start Bundle[{k=v}]", lastLog("FirebaseAnalytics"));
        // The stub store answers 3 unless told otherwise, so the client is not ready.
        assertFalse(GoogleBillingManager.getInstance().isReady());
    }

    @Test
    public void purchaseUpdateReachesGame() {
        launch();
        // Reaches AppActivity.onPurchasesUpdated through the listener the manager gave the stub
        // client.
        GoogleBillingManager.getInstance().getBillingClient()
                .deliverPurchasesUpdate(new BillingResult(1), Collections.<Purchase>emptyList());
        assertEquals("cc.game.emit(\"on_PurchasesUpdated\", 1);", lastLog("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void storeAnsweringOkMakesClientReadyUntilDestroyed() throws Exception {
        // Must be set before setup: the stub uses the answer for the next connection only and then
        // goes back to 3.
        BillingClient.setStoreResponse(0);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        GoogleBillingManager manager = GoogleBillingManager.getInstance();
        assertTrue(manager.isReady());
        // a second connect would be answered 3 and leave the client not ready: it is skipped
        Method startConn = GoogleBillingManager.class.getDeclaredMethod("startConn");
        startConn.setAccessible(true);
        startConn.invoke(manager);
        assertTrue(manager.isReady());
        // Destroying the activity ends the connection, which leaves the client not ready.
        controller.pause().stop().destroy();
        assertFalse(manager.isReady());
    }

    @Test
    public void contentProviderAnswersQueries() {
        AppActivity activity = launch();
        Uri uri = DbContentProvider.getUri("save.db");
        // The URI is the fixed authority followed by the absolute path of the database file.
        assertEquals("content://google.android.gms.phenotype" + activity.getDatabasePath("save.db").getPath(),
                uri.toString());
        assertTrue(activity.getContentResolver().acquireContentProviderClient(uri).getLocalContentProvider()
                instanceof DbContentProvider);
        // The provider is registered and reached, and its query gives no cursor.
        assertNull(activity.getContentResolver().query(uri, null, null, null, null));
    }

    @Test
    public void everyListenerGetsEveryResultInOrder() {
        final List<String> seen = new ArrayList<>();
        for (final String name : new String[]{"first", "second"}) {
            // Listeners are pushed before launch, so they must survive the activity's creation in
            // the shared wrapper.
            ActivityResultWrapper.getInstance().pushListener(new ActivityResultListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    seen.add(name + requestCode);
                }
            });
        }
        AppActivity activity = launch();
        activity.onActivityResult(7, 0, null);
        activity.onActivityResult(8, 0, null);
        // Each result reaches every listener in push order before the next result is handled.
        assertEquals(List.of("first7", "second7", "first8", "second8"), seen);
    }
}
