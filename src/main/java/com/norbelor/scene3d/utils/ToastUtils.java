/*
 * Shows a short toast with the text of a string resource id, using the given context.
 */
package com.norbelor.scene3d.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from string resources.
 */
public class ToastUtils {
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
