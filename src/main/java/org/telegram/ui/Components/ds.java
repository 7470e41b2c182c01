/*
 * A runnable menu action chosen by kind. Only kind 1 does anything: it opens a themed alert dialog
 * titled with the result of LocaleController.M0.
 */
package org.telegram.ui.Components;

import android.content.Context;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.u6_2;

/** A menu action. Kind 1: shows the wallet help dialog. */
public final class ds implements Runnable {
    private final int kind;
    private final Context context;
    private final u6_2 resourcesProvider;

    public ds(int kind, Context context, u6_2 resourcesProvider) {
        this.kind = kind;
        this.context = context;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // The dialog gets a title only; no buttons are set here.
            new AlertDialog.Builder(context, resourcesProvider).setTitle(LocaleController.M0(2131742961, null)).show();
        }
    }
}
