/*
 * Fans each activity result out to every registered listener through one lazily created shared
 * instance. Listeners are called in the order they were added, and none are ever removed.
 */
package org.cocos2dx.javascript;

import android.content.Intent;

import java.util.ArrayList;

public class ActivityResultWrapper {
    private ArrayList<ActivityResultListener> listeners = new ArrayList<>();

    static ActivityResultWrapper instance;

    public static ActivityResultWrapper getInstance(){
        if (instance == null){
            instance = new ActivityResultWrapper();
        }
        return instance;
    }


    /**
     * Every listener receives every result, so each must check requestCode itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void pushListener(ActivityResultListener listener) {
        listeners.add(listener);
    }
}
