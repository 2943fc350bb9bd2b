/*
 * Shows a Snackbar on the given view, with or without an action button. The short and long
 * families differ only in LENGTH_SHORT versus LENGTH_LONG. Within each family, overloads take the
 * message and action label either as string resource ids or as plain strings. The overloads that
 * take an action attach the listener to that action button. Each call builds a new Snackbar and
 * shows it at once, and none of them keeps a reference to it.
 */
package com.caldevan.matinbet.common.utils;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {

    public static void showTextShort(@NonNull final View view, int msgId) {
        Snackbar.make(view, msgId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * actionId is a string resource used as the button label, and tapping the button calls the
     * listener.
     */
    public static void showTextShort(@NonNull final View view, int msgId, int actionId, final View.OnClickListener listener) {
        Snackbar.make(view, msgId, Snackbar.LENGTH_SHORT)
                .setAction(actionId, listener)
                .show();
    }

    /**
     * This is the plain-string form of the action variant, with msg as the text and actionMsg as
     * the button label.
     */
    public static void showTextShort(@NonNull final View view, @NonNull final String msg, @NonNull final String actionMsg, final View.OnClickListener listener) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT)
                .setAction(actionMsg, listener)
                .show();
    }

    public static void showTextShort(@NonNull final View view, @NonNull final String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT)
                .show();
    }

    public static void showTextLong(@NonNull final View view, int msgId) {
        Snackbar.make(view, msgId, Snackbar.LENGTH_LONG).show();
    }

    public static void showTextLong(@NonNull final View view, int msgId, int actionId, final View.OnClickListener listener) {
        Snackbar.make(view, msgId, Snackbar.LENGTH_LONG)
                .setAction(actionId, listener)
                .show();
    }

    public static void showTextLong(@NonNull final View view, @NonNull final String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
                .show();
    }

    public static void showTextLong(@NonNull final View view, @NonNull final String msg, @NonNull final String actionMsg, final View.OnClickListener listener) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
                .setAction(actionMsg, listener)
                .show();
    }
}
