/*
 * Callback contract for activity results that ActivityResultWrapper forwards to each registered
 * listener.
 */
package org.cocos2dx.javascript;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
