/*
 * Turns an image Uri into a file path, using only the Uri's scheme and, for other schemes, a
 * MediaStore data column query.
 */
package com.teldevio.bike.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class GetRealPathUtil {

    /**
     * The file path of an image that the gallery returned: a file Uri's own path, or the data
     * column that MediaStore keeps for a content Uri. Null when the path can't be found.
     */
    public static String getPath(Context context, Uri uri) {
        // The scheme is compared without regard to case. Every other scheme, content included,
        // goes to the query.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // query returns null when the provider can't be reached, and that case yields null.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor yields null, and a missing column makes getColumnIndexOrThrow throw.
            // The finally closes the cursor on every one of these paths.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
