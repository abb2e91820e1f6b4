/*
 * Serves downloaded APK files from the external cache folder to other apps, read-only. uriFor
 * turns a file into a content URI that holds only the file name, openFile maps such a URI back to
 * that name in the cache folder, and the other provider operations do nothing.
 */
package helper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the package installer read a downloaded update from the app's external cache folder
 * ({@code content://ir.galvolia.meta.apk/<file name>}), read-only.
 */
public final class ApkProvider extends ContentProvider {
    public static final String AUTHORITY = "ir.galvolia.meta.apk";

    /**
     * Only the file name goes into the URI, so a file called update.apk gives the single path
     * segment update.apk.
     */
    public static Uri uriFor(File file) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(file.getName()).build();
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up, so creation always succeeds.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the last path segment is kept, so every URI resolves directly inside the external
        // cache folder, and the file is opened read-only whatever mode is asked for.
        File file = new File(getContext().getExternalCacheDir(), new File(uri.getPath()).getName());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the APK type, whatever file it names.
        return "application/vnd.android.package-archive";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Rows are never served; only openFile gives access.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
