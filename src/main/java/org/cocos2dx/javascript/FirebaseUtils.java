/*
 * Sends analytics events to Firebase. The static analytics instance is set only by initialize, so
 * initialize must run before either logEvent overload. One overload reads parameters from a JSON
 * object, and the other reads them from two parallel comma-separated lists.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import java.util.Set;

public class FirebaseUtils {

    private static FirebaseAnalytics analytics;

    public static void initialize(Context context){

        // 初始化Firebase
        FirebaseApp.initializeApp(context);

        // 获取FirebaseAnalytics实例
        analytics = FirebaseAnalytics.getInstance(context);

        // 启用分析数据收集
        analytics.setAnalyticsCollectionEnabled(true);

    }
    public static void onTokenRefresh() {

    }

    public static void logEvent(String eventName,String json){
        Bundle bundle = new Bundle();

        // Only Integer and String values are copied into the bundle. Other types, such as
        // decimals, booleans or nested objects, are skipped silently.
        Map<String, Object> map = JSON.parseObject(json);
        Set<String> set = map.keySet();
        for (String s:set) {
            Object o = map.get(s);
            if (o instanceof  Integer){
                bundle.putInt(s,(Integer)o);

            } else if (o instanceof String ){
                bundle.putString(s,(String)o);
            }
        }
        analytics.logEvent(eventName,bundle);
    }

    /**
     * Keys and values are paired by position, so "a,b" with "1,2" gives a="1" and b="2". split
     * drops trailing empty items, so "a,b" with "1," yields one value; the counts then differ and
     * the event is logged with an empty bundle.
     */
    public static void logEvent(String eventName,String keyList,String valueList){
        Bundle bundle = new Bundle();
        String[] keys = keyList.split(",");
        String[] values = valueList.split(",");
        if (keys != null && values != null && values.length == keys.length) {
            for (int i = 0; i < keys.length; i++) {
                bundle.putString(keys[i],values[i]);
            }
        }
        analytics.logEvent(eventName,bundle);
    }
}
