package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Dialog;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.AlertDialog;

/** The share dialog for a message (or a link): shows what is shared. */
public class ShareAlert {

    public static Dialog create(Activity activity, MessageObject message, String text, boolean channel, String link) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(message != null && message.shareRequest.with_my_score ? "Share score" : "Share");
        builder.setMessage(link != null ? link : text);
        return builder.create();
    }
}
