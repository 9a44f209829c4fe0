/*
 * A content provider that only opens files. It takes a content Uri's path as a file path on the
 * device and opens that file read-only, while query, insert, update, delete and type lookups
 * answer nothing. ShareUtil builds those Uris under the authority formed from the package name
 * plus ".share", which has to match the authority the provider is registered under.
 */
package com.weltaria.app.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves a shared file, read-only, to the app that a share grants its Uri to; the Uri's path is
 * the file's path.
 */
public class ShareFileProvider extends ContentProvider {
    static String authority(Context context) {
        return context.getPackageName() + ".share";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // mode is not read, so a request to write still gets a read-only descriptor, and a missing
        // file throws FileNotFoundException to the caller.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
