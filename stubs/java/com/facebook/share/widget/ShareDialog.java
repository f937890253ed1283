// Stand-in for the Facebook SDK's ShareDialog (the Facebook service can't be had here): show() hands the link and quote to the
// system share sheet instead.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareLinkContent content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        String quote = content.getQuote() == null ? "" : content.getQuote() + " ";
        send.putExtra(Intent.EXTRA_TEXT, quote + content.getContentUrl());
        activity.startActivity(Intent.createChooser(send, null));
    }
}
