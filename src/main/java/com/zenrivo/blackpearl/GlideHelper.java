/*
 * Casts Glide's request manager for a context to AppRequestManager, which fails unless Glide
 * creates that class.
 */
package com.zenrivo.blackpearl;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    public static AppRequestManager getRequestManager(Context context) {
        return (AppRequestManager) Glide.with(context);
    }
}
