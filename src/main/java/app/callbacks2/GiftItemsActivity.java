/*
 * Holds the fragment that the gift list page belongs to, in a plain frame layout that adds no
 * views of its own.
 */
package app.callbacks2;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/** The gift list page of a fragment. */
public class GiftItemsActivity extends FrameLayout {
    public final BaseFragment fragment;

    public GiftItemsActivity(Context context, BaseFragment fragment) {
        super(context);
        this.fragment = fragment;
    }
}
