package org.telegram.ui.Components;

import android.view.View;
import android.view.ViewGroup;

import org.telegram.ui.ActionBar.BaseFragment;

/** A bulletin whose content is a ready layout, shown over a screen for a time. */
public class cc extends Bulletin {
    public final View content;
    public final BaseFragment fragment;

    private cc(BaseFragment fragment, View content, int duration) {
        super(fragment.getParentActivity(), null, 0, null, null, null, null);
        this.fragment = fragment;
        this.content = content;
        setDuration(duration);
    }

    /** Hides the bulletin shown now, if any. */
    public static void e() {
        if (Bulletin.visible != null) {
            Bulletin.visible.hide();
        }
    }

    public static cc g(BaseFragment fragment, View content, int duration) {
        return new cc(fragment, content, duration);
    }

    /** Shows the layout on the screen's view and removes it after the duration. */
    @Override
    public Bulletin j() {
        View host = fragment.getFragmentView();
        if (host instanceof ViewGroup) {
            ((ViewGroup) host).addView(content);
            layout = content;
            content.postDelayed(() -> ((ViewGroup) host).removeView(content), j);
        }
        return this;
    }
}
