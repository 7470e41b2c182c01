package org.telegram.ui.Components;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Makes {@link Bulletin}s shown over a fragment's screen (or a given layout).
 */
public class BulletinFactory {
    public final Context context;
    public final ViewGroup container;

    /** A factory over a host: a fragment, a layout, a view or a context. */
    public BulletinFactory(Object host, Object resourcesProvider) {
        Context ctx = null;
        ViewGroup group = null;
        if (host instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) host;
            ctx = fragment.getParentActivity();
            if (ctx == null && fragment.fragmentView != null) {
                ctx = fragment.fragmentView.getContext();
            }
        } else if (host instanceof ViewGroup) {
            group = (ViewGroup) host;
            ctx = group.getContext();
        } else if (host instanceof View) {
            ctx = ((View) host).getContext();
        } else if (host instanceof Context) {
            ctx = (Context) host;
        }
        if (group == null && ctx instanceof Activity) {
            group = ((Activity) ctx).findViewById(android.R.id.content);
        }
        this.context = ctx;
        this.container = group;
    }

    /** A factory over the top screen, or null when no activity is up. */
    public static BulletinFactory X() {
        org.telegram.ui.LaunchActivity activity = org.telegram.ui.LaunchActivity.getInstance();
        return activity == null ? null : new BulletinFactory(activity, null);
    }

    public static BulletinFactory of(BaseFragment fragment) {
        return new BulletinFactory(fragment, null);
    }

    public static BulletinFactory a0(BaseFragment fragment) {
        return of(fragment);
    }

    public static BulletinFactory forFragment(BaseFragment fragment) {
        return of(fragment);
    }

    private Bulletin make(int icon, CharSequence title, CharSequence text, String button, Runnable action) {
        return new Bulletin(context, container, icon, title, text, button, action);
    }

    /** A notice with a text and an undo button. */
    public Bulletin K(int iconRes, CharSequence text, String button, Runnable undo) {
        return make(iconRes, null, text, button, undo);
    }

    /** A notice with a text and an undo button, shown for duration ms. */
    public Bulletin J(int iconRes, CharSequence text, String button, int duration, boolean sticky, Runnable undo) {
        return make(iconRes, null, text, button, undo).setDuration(duration);
    }

    /** A notice with an icon (an animation resource) of the given size and a text. */
    public Bulletin Q(int iconRes, int size, CharSequence text) {
        return make(iconRes, null, text, null, null);
    }

    public Bulletin create(int iconRes, int size, CharSequence text) {
        return Q(iconRes, size, text);
    }

    public Bulletin iconText(int iconRes, int size, CharSequence text) {
        return Q(iconRes, size, text);
    }

    public Bulletin createSimple(int iconRes, int size, CharSequence text) {
        return Q(iconRes, size, text);
    }

    public Bulletin createSimpleNotice(int iconRes, int size, CharSequence text) {
        return Q(iconRes, size, text);
    }

    public Bulletin setIcon(int iconRes, int size, CharSequence text) {
        return Q(iconRes, size, text);
    }

    public Bulletin createSimple(CharSequence text) {
        return i(text);
    }

    /** Shows a server error's text as a notice; long=true keeps it longer. */
    public Bulletin f0(TLRPC.TL_error error, boolean longDuration) {
        return showError(error == null ? "Ошибка" : error.text, longDuration);
    }

    /** A notice with a title and a text. */
    public Bulletin N(String title, String text) {
        return make(0, title, text, null, null);
    }

    /** A notice of an error text that may span the given number of lines. */
    public Bulletin G(int iconRes, int maxLines, CharSequence text) {
        return make(iconRes, null, text, null, null);
    }

    /** A notice with a title, a text and a button running an action. */
    public Bulletin L(int iconRes, CharSequence title, CharSequence text, String button, Runnable action) {
        return make(iconRes, title, text, button, action);
    }

    /** Shows an error text as a notice; long=true keeps it longer. */
    public Bulletin showError(String text, boolean longDuration) {
        return i(text).setDuration(longDuration ? Bulletin.DURATION_LONG : Bulletin.DURATION_SHORT).show();
    }

    public Bulletin showErrorBulletin(String text, boolean longDuration) {
        return showError(text, longDuration);
    }

    /** Shows a text over the layout of a screen (its action bar is the theme source). */
    public static Bulletin showInLayout(String text, android.view.View layout, Object actionBar) {
        return new BulletinFactory(layout, actionBar).i(text).show();
    }

    /** Shows a text over the screen on top. */
    public static Bulletin showGlobal(String text) {
        return new BulletinFactory(org.telegram.ui.LaunchActivity.getInstance(), null).i(text).show();
    }

    /** Shows an error text over the given layout. */
    public static Bulletin showErrorIn(String text, android.widget.FrameLayout layout, Object resourcesProvider) {
        return new BulletinFactory(layout, resourcesProvider).showError(text, false);
    }

    /** Whether the fragment's screen is up, so a notice can show over it. */
    public static boolean canShowBulletin(BaseFragment fragment) {
        return fragment != null && fragment.getParentActivity() != null && fragment.fragmentView != null;
    }

    /** A notice with an icon (an animation resource), a title and a text. */
    public Bulletin createSimpleBulletin(int iconRes, CharSequence title, CharSequence text) {
        return make(iconRes, title, text, null, null);
    }

    /** A plain text notice. */
    public Bulletin i(CharSequence text) {
        return make(0, null, text, null, null);
    }

    public Bulletin makeText(CharSequence text) {
        return i(text);
    }

    public Bulletin simpleText(CharSequence text) {
        return i(text);
    }

    /** "Copied" notice with its own text. */
    public Bulletin createCopied(CharSequence text) {
        return i(text);
    }

    /** "Link copied" notice; the flag tells a private link. */
    public Bulletin copiedLink(boolean isPrivate) {
        return i(isPrivate ? "Ссылка скопирована. Открыть её могут только участники." : "Ссылка скопирована в буфер обмена.");
    }

    /** A notice about a document (a sticker or gift) with a title and a text. */
    public Bulletin createDocument(TLRPC.Document document, CharSequence title, CharSequence text) {
        return make(0, title, text, null, null);
    }
}
