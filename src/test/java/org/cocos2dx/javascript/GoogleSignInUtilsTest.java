/*
 * Drives Google sign-in through the activity: the stub treats a result Intent with an "idToken"
 * extra as success and keeps that account as the last signed-in one.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.lastLog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInUtilsTest {
    private static final String BRIDGE = "Cocos2dxJavascriptJavaBridge";

    /** The game's signIn, answered by the sign-in screen with the given result data. */
    private static void signIn(AppActivity activity, Intent data) {
        GoogleSignInUtils.signIn();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The result must come back under RC_SIGN_IN, or the sign-in code ignores it.
        assertEquals(GoogleSignInUtils.RC_SIGN_IN, started.requestCode);
        // This calls the activity's onActivityResult, which routes the result through the wrapper
        // to the sign-in handler.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void signInReachesGameAndIsRestoredAtNextStart() {
        signIn(AppActivityTest.launch(), new Intent().putExtra("idToken", "tok-1"));
        assertEquals("cc.game.emit(\"on_GoogleLoginSuccess\", \"tok-1\");", lastLog(BRIDGE));
        assertEquals("tok-1", GoogleSignInUtils.getIdToken());

        // Clearing the cached token before relaunching shows startup restores it from the stored
        // account.
        GoogleSignInUtils.ID_TOKEN = "";
        AppActivityTest.launch();
        assertEquals("tok-1", GoogleSignInUtils.getIdToken());
    }

    @Test
    public void cancelledSignInFailsAndOtherRequestCodesAreIgnored() {
        AppActivity activity = AppActivityTest.launch();
        // Null data makes the stub fail with status 12501, which reaches the game as a failed
        // event with no arguments.
        signIn(activity, null);
        assertEquals("cc.game.emit(\"on_GoogleLoginFailed\");", lastLog(BRIDGE));

        activity.onActivityResult(GoogleSignInUtils.RC_SIGN_IN + 1, Activity.RESULT_OK,
                new Intent().putExtra("idToken", "tok-2"));
        // A token arriving under another request code is not taken, and the single failed event is
        // still the only one logged.
        assertEquals("", GoogleSignInUtils.getIdToken());
        assertEquals(1, ShadowLog.getLogsForTag(BRIDGE).size());
    }

    @Test
    public void signOutForgetsAccount() {
        AppActivity activity = AppActivityTest.launch();
        signIn(activity, new Intent().putExtra("idToken", "tok-3"));
        GoogleSignInUtils.signOut();
        assertEquals("", GoogleSignInUtils.getIdToken());
        // The stored account was cleared by sign-out, so startup's check finds nothing to restore.
        GoogleSignInUtils.checkLastSigned(activity, activity);
        assertEquals("", GoogleSignInUtils.getIdToken());
    }
}
