/*
 * Dispatches many small callbacks through one Runnable. The constructor stores an action code, a
 * target object and a boolean, and run() casts the target to the type that code expects and
 * applies the boolean to it. Most branches either pass the flag to one method of the target or
 * hide a view when the flag is false. Any code above 28 falls through to the default branch, which
 * treats the target as a PhotoViewer. Each code must be paired with a target of the matching type,
 * or the cast in run() throws ClassCastException.
 */
package app.callback;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.w10;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ThemeInfo;
import org.telegram.ui.Components.ep;
import org.telegram.ui.Components.fp;
import org.telegram.ui.Components.gp;
import org.telegram.ui.Components.i00;
import org.telegram.ui.Components.lv;
import org.telegram.ui.Components.nu0;
import org.telegram.ui.Components.vk0;
import org.telegram.ui.Components.wl0;
import org.telegram.ui.ff0;
import org.telegram.ui.im;
import org.telegram.ui.lz;
import org.telegram.ui.qo;
import org.telegram.ui.zb0;

/**
 * Runs one of several small actions, chosen by {@code action}, on {@code target}
 * with the given {@code flag}.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Picks the branch in run(). Values 0 to 28 have their own case, and every other value,
     * negative ones included, runs the default branch.
     */
    public final int    action;
    /**
     * The object acted on. Its runtime type must match the cast in the branch that action selects.
     */
    public final Object target;
    /**
     * Its meaning depends on the branch. Several branches only hide something when it is false and
     * do nothing when it is true.
     */
    public final boolean   flag;

    public ActionRunnable(int action, Object target, boolean flag) {
        this.action = action;
        this.target = target;
        this.flag   = flag;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // Case 0 fades the web view out, resets the progress view to zero and makes it
                // visible, then sets or clears the bot user depending on the flag.
                BotWebPage page = (BotWebPage) target;
                LoadProgressView lay = page.progressView;
                org.telegram.ui.web.x0_2 web = page.webContainer;
                // Any running animation is cancelled first, so an earlier fade cannot fight the
                // new fade to alpha 0.
                if (web.getWebView() != null) { web.getWebView().animate().cancel(); web.getWebView().animate().alpha(0.0F).start(); }
                lay.setLoadProgress(0.0F);
                lay.setAlpha(1.0F);
                lay.setVisibility(0);
                // When flag is true the bot user is cleared to null and the s(...) call below is
                // skipped. When it is false the user looked up for page.botId is set and s(...)
                // runs with the same account and bot id.
                web.setBotUser(this.flag ? null : MessagesController.s1(page.currentAccount).a2(page.botId));
                if (!this.flag) web.s(page.currentAccount, page.botId);
                NotificationCenter.f(web.N).d(new org.telegram.ui.web.p_2(web, 1));
                break;
            }
            case 1:
                ((app.actions.ActionState) target).update(this.flag, false);
                break;
            case 2: {
                app.media.StateListener listener = (app.media.StateListener) ((app.media.ListenerTask) target).listener;
                String info = app.util.Environment.info;
                app.dispatch.PlayerCore player = ((app.dispatch.PlayerListener) listener).player;
                // The field is written and event 23 is sent only when the value actually changes.
                // Running twice with the same flag therefore sends one FlagEvent, not two.
                if (player.flagEnabled != this.flag) {
                    player.flagEnabled = this.flag;
                    player.listeners.e(23, new app.dispatch.FlagEvent(1, this.flag));
                }
                break;
            }
            case 3:
                // Cases 3 to 7 hand the target and the flag to a static helper on the target's
                // class and do nothing else.
                org.telegram.messenger.camera.CameraController.g((org.telegram.messenger.camera.CameraController) target, this.flag);
                break;
            case 4:
                org.telegram.messenger.voip.VideoCapturerDevice.a((org.telegram.messenger.voip.VideoCapturerDevice) target, this.flag);
                break;
            case 5:
                org.telegram.messenger.voip.VoIPService.u0((org.telegram.messenger.voip.VoIPService) target, this.flag);
                break;
            case 6:
                org.telegram.messenger.voip.VoipAudioManager.e((android.media.AudioManager) target, this.flag);
                break;
            case 7:
                org.telegram.tgnet.ConnectionsManager.c((org.telegram.tgnet.ConnectionsManager) target, this.flag);
                break;
            case 8: {
                org.telegram.ui.ActionBar.t0_2 selcont = (org.telegram.ui.ActionBar.t0_2) target;
                // Case 8 clears M and keeps the parent from intercepting touches, so this view
                // keeps the rest of the gesture. It then calls U(null, null) and sets r0. Haptic
                // feedback fires only when flag is true.
                selcont.M = null;
                if (selcont.getParent() != null) selcont.getParent().requestDisallowInterceptTouchEvent(true);
                if (this.flag) selcont.performHapticFeedback(0);
                selcont.U(null, null);
                selcont.r0 = true;
                break;
            }
            case 9:
                // The flag chooses which of two string resources is shown through Notices.show on
                // the target context.
                app.notify.Notices.show((android.content.Context) target, LocaleController.M0(this.flag ? 2131753038 : 2131748392, null));
                break;
            case 10: {
                android.view.View sponsored = ((im) target).b.s1;
                // The view is hidden only when it exists and flag is true. A false flag leaves its
                // visibility as it was.
                if (sponsored != null && this.flag) sponsored.setVisibility(8);
                break;
            }
            case 11: {
                qo ts = (qo) target;
                // The flag is stored on x0 before x0 is passed to Q3, so Q3 sees the new
                // autotranslation value.
                ts.x0.autotranslation = this.flag;
                ts.getMessagesController().Q3(ts.x0, false);
                break;
            }
            case 12: {
                gp ui = (gp) target;
                ep tg = ui.r1;
                // Case 12 runs only when r1 and its list d both exist and J is false. Otherwise
                // nothing changes.
                if (tg != null && tg.d != null && !ui.J) {
                    ui.T0(this.flag, true);
                    if (ui.G1 != null) {
                        ui.J1 = true;
                        // The wallpaper passed on is s1.g, unless O0() is true, in which case it
                        // is null.
                        TLRPC.WallPaper currentWallpaper = !ui.O0() ? ui.s1.g : null;
                        org.telegram.ui.ActionBar.d4_2 currentTheme = ui.G1.a;
                        // When the theme's a field is set, r receives a null theme instead of
                        // currentTheme.
                        if (currentTheme.a) {
                            ui.s1.r(null, currentWallpaper, false, this.flag, false);
                        } else {
                            ui.s1.r(currentTheme, currentWallpaper, false, this.flag, false);
                        }
                    }
                    if (org.telegram.messenger.AndroidUtilities.Q1()) {
                        ThemeInfo theme = gp.I0(this.flag);
                        if (theme != null && theme != org.telegram.ui.ActionBar.Theme.I) {
                            // d2 records whether the new flag differs from u1. For example, u1
                            // false and flag true give d2 true.
                            ui.d2 = (this.flag != ui.u1);
                            ui.X0(theme);
                        }
                    }
                    if (tg.d != null) {
                        // Every item in d gets c set to 1 for true or 0 for false, and then f() is
                        // called once for the whole list.
                        for (int i2 = 0; i2 < tg.d.size(); i2++) ((fp) tg.d.get(i2)).c = this.flag ? 1 : 0;
                        tg.f();
                    }
                }
                break;
            }
            case 13: {
                lv itemCell = (lv) target;
                // Cases 13, 15, 19, 20, 21, 27 and 28 follow the same rule: hide a view when flag
                // is false, and never make it visible again when flag is true.
                if (!this.flag) itemCell.F.setVisibility(8);
                break;
            }
            case 14: {
                i00 nc = (i00) target;
                nc.e1(nc.u2, this.flag);
                break;
            }
            case 15: {
                org.telegram.ui.Components.g30 wallet = (org.telegram.ui.Components.g30) target;
                if (!this.flag) wallet.p.setVisibility(8);
                break;
            }
            case 16: {
                org.telegram.ui.Components.f50 key = ((org.telegram.ui.Components.w40) target).I0;
                // Case 16 does nothing while l0 is set.
                if (!key.l0) {
                    // Any exception from haptic feedback is swallowed, so the state updates below
                    // still run.
                    try { key.performHapticFeedback(3, 2); } catch (java.lang.Exception ignored) {}
                    org.telegram.messenger.AndroidUtilities.f2(key.h.getParentActivity());
                    // i0_3 takes k0 when flag is true and 0 otherwise. h0 stores the current time
                    // in milliseconds.
                    key.i0_3 = this.flag ? key.k0 : 0;
                    key.h0 = java.lang.System.currentTimeMillis();
                    key.j0 = true;
                    key.w();
                    key.invalidate();
                    NotificationCenter.f(key.e).k(new java.lang.Object[] { key.V, false }, 155);
                }
                break;
            }
            case 17: {
                vk0 kb = (vk0) target;
                // The flag selects which of the two reason strings is passed to q0.
                kb.q0(this.flag ? "shown after a change away" : "shown, height differs", false);
                break;
            }
            case 18: {
                wl0 gb = (wl0) target;
                // Opens PremiumPreviewFragment with the source "upload_speed" when flag is true
                // and "download_speed" when it is false.
                gb.H.presentFragment(new org.telegram.ui.PremiumPreviewFragment(0, this.flag ? "upload_speed" : "download_speed"));
                break;
            }
            case 19: {
                org.telegram.ui.Components.ut0 ke = (org.telegram.ui.Components.ut0) target;
                if (!this.flag) ke.p0.setVisibility(8);
                break;
            }
            case 20: {
                app.callbacks2.CollectionsPage ob = (app.callbacks2.CollectionsPage) target;
                if (!this.flag) ob.W.t0.setVisibility(8);
                break;
            }
            case 21: {
                org.telegram.ui.Components.sq0 ue = (org.telegram.ui.Components.sq0) target;
                if (!this.flag) ue.w.t0.setVisibility(8);
                break;
            }
            case 22: {
                org.telegram.ui.Components.ou0 nfh = (org.telegram.ui.Components.ou0) target;
                ArrayList<nu0> cells = nfh.p;
                org.telegram.ui.Components.nu0 current = nfh.n;
                // Cases 22 and 23 call Q with the same arguments on the single cell n, if it
                // exists, and then on every cell in list p.
                if (current != null) current.Q(nfh.f, this.flag);
                for (int i = 0; i < cells.size(); i++) cells.get(i).Q(nfh.f, this.flag);
                break;
            }
            case 23: {
                org.telegram.ui.Components.pu0 lpu = (org.telegram.ui.Components.pu0) target;
                ArrayList<nu0> ids = lpu.p;
                org.telegram.ui.Components.nu0 containerUnlock = lpu.n;
                if (containerUnlock != null) containerUnlock.Q(lpu.i0_3, this.flag);
                for (int i2 = 0; i2 < ids.size(); i2++) ids.get(i2).Q(lpu.i0_3, this.flag);
                break;
            }
            case 24:
                ((w10) target).a(null, this.flag);
                break;
            case 25:
                ((org.telegram.ui.Components.l51) target).Q(this.flag);
                break;
            case 26: {
                lz dc = (lz) target;
                dc.m0(dc.P, this.flag);
                break;
            }
            case 27: {
                zb0 d = (zb0) target;
                if (!this.flag) { d.b.setVisibility(8); }
                break;
            }
            case 28: {
                ff0 fe = (ff0) target;
                if (!this.flag) fe.X.setVisibility(8);
                break;
            }
            default: {
                // The default branch hides W0 when flag is false.
                org.telegram.ui.PhotoViewer ph = (org.telegram.ui.PhotoViewer) target;
                if (!this.flag) {
                    ph.W0.setVisibility(8);
                } else {
                    Drawable[] drawables = org.telegram.ui.PhotoViewer.Z8;
                }
                break;
            }
        }
    }
}
