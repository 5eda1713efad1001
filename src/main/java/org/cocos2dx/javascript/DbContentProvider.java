/*
 * Declares a content provider whose query, insert, delete, update and getType all return null or
 * zero. It also builds content URIs that name files under the app's database path.
 */
package org.cocos2dx.javascript;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class DbContentProvider extends ContentProvider {
    private static final String AUTHORITY = "google.android.gms.phenotype";
    private static final String SCHEME = "content";

    /**
     * Requires AppActivity.s_appActivity to be set. If getDBPath returns "/d" and fileName is
     * "x.db", the URI has scheme content, the fixed authority and the path "/d/x.db".
     */
    public static Uri getUri(String fileName) {
        return new Uri.Builder().authority(AUTHORITY).path(AppActivity.s_appActivity.getDBPath() + File.separator + fileName).scheme(SCHEME)
                .build();
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded; no setup is done.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(
            @NonNull Uri uri,
            @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {
        // No rows are ever served, whatever the URI or selection.
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(
            @NonNull Uri uri,
            @Nullable ContentValues contentValues,
            @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }
}
