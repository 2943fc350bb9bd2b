package com.caldevan.matinbet.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.ContentResolverCompat;

/**
 * Util class for interaction with app preferences via ContentProvider
 */
public abstract class PreferenceUtils {

    /**
     * Gets boolean value of specified preferenceName.
     *
     * @param defaultValue Returned value if preferenceName not found
     * @return Value of specified preferenceName or default value
     */
    public static boolean getBooleanPreference(ContentResolver resolver, Uri uri, String preferenceName, boolean defaultValue) {
        boolean preferenceValue = defaultValue;

        try (Cursor cursor = ContentResolverCompat.query(resolver, uri,
                new String[]{preferenceName}, null, null, null, null)) {
            // Only the first row is read. A null or empty cursor keeps the default.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(preferenceName);
                // If the provider returns no such column, the default is kept.
                if (index >= 0) {
                    switch (cursor.getType(index)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            // Only exactly 1 reads as true. Any other integer reads as false.
                            preferenceValue = cursor.getInt(index) == 1;
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            // This is true only for "true", ignoring case. Null, float and blob
                            // columns keep the default.
                            preferenceValue = Boolean.parseBoolean(cursor.getString(index));
                            break;
                    }
                }
            }
        } 

        return preferenceValue;
    }

    /**
     * Sets value of specified preferenceName.
     */
    public static void putBooleanPreference(ContentResolver resolver, Uri uri, String preferenceName, boolean preferenceValue) {
        ContentValues preferenceVal = new ContentValues(1);
        preferenceVal.put(preferenceName, preferenceValue);
        // No selection is given, so the provider decides which rows get this value.
        resolver.update(uri, preferenceVal, null, null);
    }
}
