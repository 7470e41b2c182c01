/*
 * Routes the completion value of many unrelated asynchronous operations to the objects that were
 * waiting for it, using one callback class instead of one class per operation. Each instance is
 * built with a type code and two captured objects. When the d20 callback a(Object) fires, the
 * switch on that code casts the captured objects and the incoming result to the types that branch
 * expects, then updates state, refreshes views, sends a request or opens a sheet. The code passed
 * to the constructor must match the runtime classes of target, extra and the later result, or the
 * casts throw ClassCastException. No state is shared between branches, and the fields never change
 * after construction.
 */
package app.callback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.LayoutHelper;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import cyrimex.ChatEditText;
import cyrimex.ChatFragment;
import cyrimex.MathBlockEditor;
import cyrimex.MathSpan;
import cyrimex.PageHolder;
import cyrimex.PageLayoutListener;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageSender;
import org.telegram.messenger.d20;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.fp;
import org.telegram.messenger.gp;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.mj;
import org.telegram.messenger.py;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.FileManager;
import org.telegram.messenger.voip.VoIPDebugToSend;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stats;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.b7_2;
import org.telegram.ui.ActionBar.f7_2;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.RadioButton;
import org.telegram.ui.Components.a70;
import org.telegram.ui.Components.bi;
import org.telegram.ui.Components.fp0;
import org.telegram.ui.Components.h90;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ii;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ad_2;
import org.telegram.ui.ie;
import org.telegram.ui.k01;
import org.telegram.ui.qc_2;
import org.telegram.ui.rc_2;
import org.telegram.ui.u8_2;
import org.telegram.ui.ChatActivity;

/**
 * Fixes a type code and two captured objects at construction, so one class can receive many
 * different kinds of result through the d20 interface; codes 0 to 28 have their own branch and any
 * other value takes the default branch.
 */
public final class CallbackTask implements d20 {
    public final int type;
    /**
     * Each branch of a(Object) casts it to its own class, so a mismatched pairing fails at the
     * cast rather than at construction.
     */
    public final Object target;
    /**
     * Several branches accept null here and treat it as a mode switch, for example "create new"
     * rather than "edit existing".
     */
    public final Object extra;

    public CallbackTask(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void a(Object result) {
        // Declared once because only types 0 and 1 need it.
        boolean success;
        // The type chosen at construction decides how target, extra and result are read.
        switch (this.type) {
            case 0:
                PermissionState permissions = (PermissionState) target;
                org.telegram.ui.web.n_2 callback = (org.telegram.ui.web.n_2) extra;
                int[] resultArray = (int[]) result;
                // Calling getClass() throws NullPointerException at once if target is null, before
                // the state is touched or any listener runs.
                permissions.getClass();
                // success becomes true if any element equals 0, and the loop never breaks, so the
                // whole array is scanned; for example {-1, 0, -1} gives true and an empty array
                // gives false.
                success = false;
                for (int i = 0; i < resultArray.length; i++) {
                    if (resultArray[i] == 0) {
                        success = true;
                    }
                }
                // In this branch the state is marked granted and resolved whatever the array held;
                // the computed success only reaches the callback, as the second argument of
                // callback.a(true, success).
                permissions.granted = true;
                permissions.resolved = true;
                // update() runs before the listeners, so each listener sees the state after update
                // has applied the new flags.
                permissions.update();
                Iterator it = permissions.listeners.iterator();
                while (it.hasNext()) {
                    ((Runnable) it.next()).run();
                }
                // callback is dereferenced without a check, so extra must be non-null for type 0.
                callback.a(true, success);
                return;
            case 1:
                PermissionState permissions2 = (PermissionState) target;
                Runnable runnable = (Runnable) extra;
                int[] resultArray2 = (int[]) result;
                permissions2.getClass();
                // Same scan as type 0: any 0 entry makes success true, and {-1} or {} leaves it
                // false.
                success = false;
                for (int i2 = 0; i2 < resultArray2.length; i2++) {
                    if (resultArray2[i2] == 0) {
                        success = true;
                    }
                }
                // Unlike type 0, granted and resolved both follow success here, so a denial leaves
                // the state unresolved as well as not granted.
                permissions2.granted = success;
                permissions2.resolved = success;
                permissions2.update();
                Iterator it2 = permissions2.listeners.iterator();
                while (it2.hasNext()) {
                    ((Runnable) it2.next()).run();
                }
                // The follow-up runnable is optional; a null extra just ends the branch after the
                // listeners have run.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 2:
                // The array is a one-slot holder that pending can read; the file is stored in slot
                // 0 before pending.run(), so the slot is already filled when run starts, and the
                // array must have length at least 1.
                File[] fileArr = (File[]) target;
                PendingFileTask pending = (PendingFileTask) extra;
                fileArr[0] = (File) result;
                pending.run();
                return;
            case 3:
                KeyValueCallback keyValueCallback = (KeyValueCallback) target;
                String key = (String) extra;
                String newValue = (String) result;
                // The key comes from extra and the value from result, so one task instance writes
                // exactly one entry; a null result is passed through unchanged.
                keyValueCallback.owner.storage.setValue(key, newValue, false);
                return;
            case 4:
                app.actions.ChatLinkActions actions = (app.actions.ChatLinkActions) target;
                TLRPC.Chat chat = (TLRPC.Chat) extra;
                Boolean bool = (Boolean) result;
                actions.getClass();
                // Only the chat's id is forwarded, so chat must be non-null; the Boolean result
                // can still be null and is passed as is.
                actions.onChatResult(chat.id, bool);
                return;
            case 5:
                app.actions.ChatLinkActions actions2 = (app.actions.ChatLinkActions) target;
                String link = (String) extra;
                Boolean bool2 = (Boolean) result;
                actions2.getClass();
                // Same as type 4, but keyed by the link string held in extra instead of a chat id.
                actions2.onLinkResult(link, bool2);
                return;
            case 6:
                app.actions.ChatListActions listActions = (app.actions.ChatListActions) target;
                TLRPC.Chat chat2 = (TLRPC.Chat) extra;
                Boolean bool3 = (Boolean) result;
                // currentMode is read when the result arrives, not when the task was built, so a
                // mode change made in the meantime is what gets passed.
                listActions.onChatChecked(chat2, listActions.currentMode, bool3);
                return;
            case 7:
                View view = (View) target;
                quickreplies.ReplyInputView input = (quickreplies.ReplyInputView) extra;
                Runnable runnable2 = (Runnable) result;
                // A null view only skips the focus request; h0_2.v1 and h0_2.h3 still run with the
                // input view and the runnable from result.
                if (view != null) {
                    view.requestFocus();
                }
                org.telegram.messenger.AndroidUtilities.v1(input);
                org.telegram.messenger.AndroidUtilities.h3(runnable2, 80L);
                return;
            case 8:
                // The sheet is cast to QuickReplySheet and held through its bi type, whose field b
                // gives the dialog used both for the peer id and for the dismiss at the end.
                bi quickSheet = (quickreplies.QuickReplySheet) target;
                quickreplies.QuickReply shortcutEntry = (quickreplies.QuickReply) extra;
                Long l = (Long) result;
                // The controller is looked up for q10.t0, and the account used for the request is
                // the controller's own account field, not anything taken from the sheet.
                quickreplies.QuickRepliesController replies = quickreplies.QuickRepliesController.getInstance(UserConfig.selectedAccount);
                ii dialog = quickSheet.b;
                long dialogId = dialog.b1();
                int account = replies.account;
                TLRPC.TL_messages_sendQuickReplyMessages req = new TLRPC.TL_messages_sendQuickReplyMessages();
                // The peer is resolved from the dialog id through qp.s1(account).j1, and the
                // shortcut id comes from the chosen quick reply in extra; the Long result is not
                // used.
                req.peer = MessagesController.s1(account).j1(dialogId);
                req.shortcut_id = shortcutEntry.id;
                MessagesController connection = MessagesController.c0(account);
                // ResponseTask with code 6 receives the controller, connection, reply and request,
                // and it is handed to connection.a.c rather than sent directly from here.
                connection.a.c(new ResponseTask(replies, connection, shortcutEntry, req, 6));
                // The dialog is dismissed straight after the task is handed over, without waiting
                // for any response.
                dialog.dismiss();
                return;
            case 9:
                quickreplies.QuickReplyEditor.handleInput((quickreplies.QuickReplyEditor) target, (View) extra, (String) result);
                return;
            case 10:
                PageHolder holder = (PageHolder) target;
                TL_iv.pageBlockMath pageBlockMath = (TL_iv.pageBlockMath) extra;
                String source = (String) result;
                ChatFragment pageFragment = holder.fragment;
                // A non-null block means edit in place: its source is replaced and the page view
                // rebuilt. A null block means insert, so a fresh pageBlockMath is created and
                // handed to addBlock instead, with no rebuild call here.
                if (pageBlockMath != null) {
                    pageBlockMath.source = source;
                    pageFragment.contentView.rebuild(false);
                    return;
                }
                TL_iv.pageBlockMath newBlock = new TL_iv.pageBlockMath();
                newBlock.source = source;
                pageFragment.addBlock(newBlock);
                return;
            case 11:
                ChatEditText editText = (ChatEditText) target;
                MathSpan placeholder = (MathSpan) extra;
                String formula = (String) result;
                editText.getClass();
                // TextUtils.isEmpty covers both null and "", so a cancelled or empty formula
                // leaves the text unchanged.
                if (TextUtils.isEmpty(formula)) {
                    return;
                }
                Editable editable = editText.getText();
                int spanStart = editable.getSpanStart(placeholder);
                int spanEnd = editable.getSpanEnd(placeholder);
                // Android's getSpanStart and getSpanEnd return -1 for a span that is no longer
                // attached, so a placeholder removed while the formula was being edited causes no
                // change.
                if (spanStart < 0 || spanEnd < 0) {
                    return;
                }
                // MathSpan.create may return null, in which case nothing is replaced; its size
                // argument is h0_2.L(gz.W0 + 4) and its colour is the field's current text colour.
                MathSpan mathSpan = MathSpan.create(formula, editText.getCurrentTextColor(),
                        org.telegram.messenger.AndroidUtilities.L(SharedConfig.fontSize + 4));
                if (mathSpan != null) {
                    // The locked flag is cleared only for the edit and restored afterwards only if
                    // it was set, so the field ends in the same locked state it started in.
                    boolean wasLocked = editText.locked;
                    if (wasLocked) {
                        editText.setLocked(false);
                    }
                    // A single space carries the formula span; flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not
                    // extend the span.
                    SpannableString animatedEmojiString = new SpannableString(" ");
                    animatedEmojiString.setSpan(mathSpan, 0, 1, 33);
                    // Both ends are clamped to the current length and end is kept at or after
                    // start; for example a span at 5..12 in 10 characters of text becomes 5..10,
                    // and a span at 12..14 becomes 10..10.
                    int start = Math.max(0, Math.min(spanStart, editText.length()));
                    int end = Math.max(start, Math.min(spanEnd, editText.length()));
                    editable.replace(start, end, animatedEmojiString);
                    // The cursor lands just after the inserted character, clamped to the new
                    // length; with start 5 the selection goes to 6.
                    editText.setSelection(Math.min(start + 1, editText.length()));
                    if (wasLocked) {
                        editText.setLocked(true);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                MathBlockEditor editSpoilerFrames = (MathBlockEditor) target;
                TL_iv.pageBlockMath pageBlockMath3 = (TL_iv.pageBlockMath) extra;
                String str6 = (String) result;
                // Null check on the editor before any field is read.
                editSpoilerFrames.getClass();
                // Same insert-or-edit rule as type 10, but the page is reached through the
                // editor's fragment field instead of a holder.
                if (pageBlockMath3 != null) {
                    pageBlockMath3.source = str6;
                    editSpoilerFrames.fragment.contentView.rebuild(false);
                    return;
                }
                TL_iv.pageBlockMath pageBlockMath4 = new TL_iv.pageBlockMath();
                pageBlockMath4.source = str6;
                editSpoilerFrames.fragment.addBlock(pageBlockMath4);
                return;
            case 13:
                ChatFragment editorFragment = (ChatFragment) target;
                TL_iv.pageBlockMath pageBlockMath5 = (TL_iv.pageBlockMath) extra;
                String str7 = (String) result;
                editorFragment.getClass();
                // An unchanged source ends the branch before any listener or rebuild, and
                // TextUtils.equals also treats two nulls as equal; the block itself must be
                // non-null because its source is read here.
                if (TextUtils.equals(str7, pageBlockMath5.source)) {
                    return;
                }
                // The layout listener is optional and wraps the change: onBeforeChange fires
                // before the source is replaced and the page rebuilt, onAfterChange after.
                PageLayoutListener listener = editorFragment.layoutListener;
                if (listener != null) {
                    listener.onBlocksWillChange();
                }
                pageBlockMath5.source = str7;
                editorFragment.contentView.rebuild(false);
                PageLayoutListener listener2 = editorFragment.layoutListener;
                if (listener2 != null) {
                    listener2.onBlocksChanged();
                }
                // contentView has no null check, so it must be set whenever an actual change
                // gets this far.
                editorFragment.contentView.onContentChanged();
                return;
            case 14:
                // Delegates entirely to the static VoIPDebugToSend.b with the captured debug
                // request and the uploaded input file from result.
                VoIPDebugToSend.b((VoIPDebugToSend) target, (TL_phone.saveCallDebug) extra, (TLRPC.InputFile) result);
                return;
            case 15:
                org.telegram.ui.ActionBar.n3_2 controller = (org.telegram.ui.ActionBar.n3_2) target;
                org.telegram.ui.ActionBar.m3_2 qrAction = (org.telegram.ui.ActionBar.m3_2) extra;
                org.telegram.ui.ActionBar.BaseFragment parentFragment = (org.telegram.ui.ActionBar.BaseFragment) result;
                // A null fragment abandons the restore before anything is built.
                if (parentFragment == null) {
                    return;
                }
                // When the fragment is a ChatActivity with a non-null enterView, enterView.J() and
                // k0(true, false, true) are called before the sheet exists.
                if (parentFragment instanceof ChatActivity) {
                    ChatActivity chatActions = (ChatActivity) parentFragment;
                    ChatActivityEnterView enterView = chatActions.enterView;
                    if (enterView != null) {
                        enterView.J();
                        enterView.k0(true, false, true);
                    }
                }
                // The sheet needs both a context and a parent activity, so both are checked before
                // it is constructed.
                if (parentFragment.getContext() == null || parentFragment.getParentActivity() == null) {
                    return;
                }
                WebAppSheet sheet = new WebAppSheet(parentFragment.getContext(), parentFragment.getResourceProvider());
                sheet.parentActivity = parentFragment.getParentActivity();
                // Without saved state or a session the branch returns after building the sheet,
                // and the sheet is not shown.
                if (qrAction == null || qrAction.a == null) {
                    return;
                }
                // Marked as restored first, so every setter below runs on a sheet that already
                // carries this flag.
                sheet.restoredFromState = true;
                boolean hasCustomBackground = qrAction.o;
                sheet.customBackground = hasCustomBackground;
                if (hasCustomBackground) {
                    sheet.setCustomBackground(qrAction.r, false);
                }
                // When qrAction.n is true the stored colour q is used as is; otherwise the theme
                // key p is resolved through y6_2.w0, and a negative p falls back to y6_2.d6; for
                // example n false and p = -1 resolves d6.
                sheet.setActionBarColor(qrAction.n ? qrAction.q : Theme.w0(qrAction.p >= 0 ? qrAction.p : Theme.d6, sheet.resourcesProvider), qrAction.n, false);
                sheet.setNavigationColor(qrAction.s, false);
                sheet.needsCloseConfirmation = qrAction.j;
                sheet.settingsAvailable = qrAction.k;
                boolean backVisible = qrAction.u;
                sheet.backButtonShown = backVisible;
                // Kept in a local because the web view is configured again further down when a
                // saved view is restored.
                org.telegram.ui.web.x0_2 webView = sheet.webViewContainer;
                webView.setIsBackButtonVisible(backVisible);
                sheet.swipeContainer.setAllowSwipes(qrAction.l);
                // The icon follows backButtonShown: ic_ab_back when the back button is shown and
                // ic_close_white when it is not.
                org.telegram.messenger.AndroidUtilities.Q3(sheet.actionBar.getBackButton(), sheet.backButtonShown ? R.drawable.ic_ab_back : R.drawable.ic_close_white);
                org.telegram.messenger.e2_2 header = sheet.header;
                // The header is optional; when present its L field and M.d get the same
                // back-button flag and it is invalidated.
                if (header != null) {
                    boolean showBack = sheet.backButtonShown;
                    header.L = showBack;
                    header.M.d(showBack);
                    header.invalidate();
                }
                sheet.stateExtras = qrAction.y;
                sheet.fullscreenRequested = qrAction.B;
                sheet.orientationLocked = qrAction.C;
                sheet.sensorController = qrAction.K;
                // The saved sensor controller is carried over; if it was paused it is unpaused and
                // each sensor that exists is registered again with its own listener and a rate
                // converted by toSensorDelay.
                if (qrAction.K != null) {
                    final OrientationListener orientationListener = qrAction.K.orientationListener;
                    final SensorManager sensorManager = qrAction.K.sensorManager;
                    // Only a paused controller registers, so an active one is never registered a
                    // second time; if sensorManager is null the paused flag is still cleared but
                    // nothing is registered.
                    if (qrAction.K.paused) {
                        qrAction.K.paused = false;
                        if (sensorManager != null) {
                            if (qrAction.K.accelerometer != null) {
                                sensorManager.registerListener(qrAction.K.accelerometerListener, qrAction.K.accelerometer, SensorController.toSensorDelay(qrAction.K.accelerometerRate));
                            }
                            if (qrAction.K.gyroscope != null) {
                                sensorManager.registerListener(qrAction.K.gyroscopeListener, qrAction.K.gyroscope, SensorController.toSensorDelay(qrAction.K.gyroscopeRate));
                            }
                            if (qrAction.K.rotationSensor != null) {
                                // The rotation and magnetic sensors share one orientation listener
                                // and one orientationRate.
                                sensorManager.registerListener(orientationListener, qrAction.K.rotationSensor, SensorController.toSensorDelay(qrAction.K.orientationRate));
                            }
                            if (qrAction.K.magneticSensor != null) {
                                sensorManager.registerListener(orientationListener, qrAction.K.magneticSensor, SensorController.toSensorDelay(qrAction.K.orientationRate));
                            }
                            if (qrAction.K.motionSensor != null) {
                                sensorManager.registerListener(qrAction.K.motionListener, qrAction.K.motionSensor, SensorController.toSensorDelay(qrAction.K.motionRate));
                            }
                        }
                    }
                }
                BottomBarState barState = qrAction.w;
                if (barState != null) {
                    BottomButtonsView bottomButtons = sheet.bottomButtons;
                    // The height is measured before the new state is applied, so the comparison
                    // below sees the change the restore caused.
                    int totalHeight = bottomButtons.getTotalHeight();
                    bottomButtons.state = barState;
                    // Main and secondary buttons are bound from the saved state into slots 0 and
                    // 1, so buttons must hold at least two entries.
                    ButtonBinder.bind(bottomButtons.buttons[0].contentView, (ButtonState) barState.mainButton, false);
                    ButtonBinder.bind(bottomButtons.buttons[1].contentView, (ButtonState) barState.secondaryButton, false);
                    bottomButtons.invalidate();
                    // The height callback fires only on a real change and only when set: growth
                    // hands it to h0_2.h3 with 200, shrink runs it directly; for example 48 to 96
                    // takes the h3 path and 96 to 48 runs it at once.
                    if (totalHeight != bottomButtons.getTotalHeight() && bottomButtons.onHeightChanged != null) {
                        if (totalHeight < bottomButtons.getTotalHeight()) {
                            org.telegram.messenger.AndroidUtilities.h3(bottomButtons.onHeightChanged, 200L);
                        } else {
                            bottomButtons.onHeightChanged.run();
                        }
                    }
                    // One colour value goes to the state, the paint and the animator, so all three
                    // agree after the restore.
                    int color = barState.color;
                    Paint backgroundPaint = bottomButtons.backgroundPaint;
                    bottomButtons.state.color = color;
                    backgroundPaint.setColor(color);
                    bottomButtons.colorAnimator.setColor(color, true);
                }
                sheet.applyFullscreen(qrAction.z, false, qrAction.A);
                WebAppSession session = qrAction.a;
                // The account comes from the session, with q10.t0 as the fallback when the session
                // is null.
                sheet.currentAccount = session != null ? session.account : UserConfig.selectedAccount;
                org.telegram.ui.web.t0_2 savedWebView = qrAction.b;
                // With a saved web view it is resumed and bound again; without one, the session's
                // pending query and query id are reset, so the sheet does not start with the old
                // query.
                if (savedWebView != null) {
                    savedWebView.onResume();
                    webView.O(sheet.currentAccount, qrAction.b, qrAction.d, qrAction.f, qrAction.e);
                    // The state flag is true if either qrAction.t or the saved view's b is true;
                    // with t false, b true and stateData "{}" the script is "setState(true, {})",
                    // and the same pair is stored on the web view's O and b fields.
                    boolean state = qrAction.t || qrAction.b.b;
                    String stateData = qrAction.x;
                    webView.g("setState(" + state + ", " + stateData + ")");
                    webView.O = state;
                    webView.b = stateData;
                    // z() is called only when y6_2.I.q() differs from the value saved in D.
                    if (Theme.I.q() != qrAction.D) {
                        webView.z();
                    }
                } else {
                    qrAction.a.pendingQuery = null;
                    qrAction.a.queryId = 0L;
                }
                // The sheet is attached to the fragment and session before the dismiss listener,
                // overlay and saved state are applied.
                sheet.attach(parentFragment, qrAction.a);
                sheet.dismissListener = qrAction.v;
                if (qrAction.G) {
                    sheet.overlayShown = true;
                    sheet.createTitleOverlay();
                    // The title is appInfo.title when the sheet has an app title, otherwise u10.p
                    // of the bot user from qp; the assignment inside the call also stores
                    // qrAction.H in overlayExpanded.
                    sheet.titleOverlay.a(sheet.hasAppTitle() ? sheet.appInfo.title : UserObject.p(MessagesController.s1(sheet.currentAccount).a2(Long.valueOf(sheet.botId))), sheet.overlayExpanded = qrAction.H);
                    org.telegram.ui.a3_2 overlay = sheet.titleOverlay;
                    Paint paint = sheet.backgroundPaint;
                    // The first argument is true when h0_2.B of the sheet's background colour is
                    // at most 0.721, and the same colour is set as the overlay background.
                    overlay.b(org.telegram.messenger.AndroidUtilities.B(paint.getColor()) <= 0.721f, false);
                    sheet.titleOverlay.setBackgroundColor(paint.getColor());
                    sheet.titleOverlay.setVisibility(0);
                    sheet.titleOverlay.setAlpha(1.0f);
                }
                // Saved state is restored after all the setup above; controller.h then runs with
                // controller.w and the action, and show() comes last so the sheet appears fully
                // configured.
                sheet.restoreState(qrAction.L);
                controller.h(controller.w, qrAction, false);
                sheet.show();
                return;
            case 16:
                org.telegram.ui.ActionBar.m3_2 action = (org.telegram.ui.ActionBar.m3_2) target;
                org.telegram.ui.ActionBar.s3_2 capture = (org.telegram.ui.ActionBar.s3_2) extra;
                // The bitmap is stored on the action before the capture is released, so the
                // release happens only after the result has been kept.
                action.m = (Bitmap) result;
                capture.d().setDrawingFromOverlay(false);
                capture.release();
                return;
            case 17:
                org.telegram.ui.ActionBar.r3_2 menu = (org.telegram.ui.ActionBar.r3_2) target;
                org.telegram.ui.ActionBar.u3_2 tabView = (org.telegram.ui.ActionBar.u3_2) extra;
                Boolean isEnabled = (Boolean) result;
                org.telegram.ui.ActionBar.v3_2 tabs = (org.telegram.ui.ActionBar.v3_2) menu.q;
                // Enabled sets the tab view to 1 and, if the tab list is then empty, calls
                // tabs.a(false); disabled only sets it to 0.
                if (isEnabled.booleanValue()) {
                    tabView.a(1.0f);
                    if (tabs.a.getTabs().isEmpty()) {
                        tabs.a(false);
                    }
                    return;
                }
                tabView.a(0.0f);
                return;
            case 18:
                org.telegram.ui.g4_2 viewer = (org.telegram.ui.g4_2) target;
                Activity hostActivity = (Activity) extra;
                // The Integer result picks the action, and codes 1 to 10 each have a branch; any
                // other code does nothing.
                Integer intRaw = (Integer) result;
                org.telegram.ui.t3_2 viewerSheet = viewer.L;
                org.telegram.ui.j0_2[] prevButtons = viewer.U0;
                // The branch does nothing when v0[0].c() is true and its page's F is null.
                if (viewer.v0[0].c() &&
                        viewer.v0[0].c.F == null) return;
                // A null M makes every code below a no-op.
                if (viewer.M != null) {
                    if (intRaw.intValue() == 1) {
                        // The value of h0_2.L(56) is stored in K0 and also set as the height in
                        // one step, before i0_3.h(true).
                        viewer.i0_3.setHeight(viewer.K0 = org.telegram.messenger.AndroidUtilities.L(56.0f));
                        viewer.i0_3.h(true);
                        return;
                    } else if (intRaw.intValue() == 2) {
                        // In web mode the url is read from the live web view; otherwise it comes
                        // from the page's web page, and a missing view or page ends the branch.
                        String url;
                        if (viewer.v0[0].f()) {
                            if (viewer.v0[0].getWebView() == null) {
                                return;
                            }
                            url = viewer.v0[0].getWebView().getUrl();
                        } else {
                            TLRPC.WebPage webPage = viewer.v0[0].c.F;
                            if (webPage == null) {
                                return;
                            }
                            url = webPage.url;
                        }
                        String host = org.telegram.ui.web.x0_2.u(url);
                        // The resources provider is DarkResourcesProvider when h0_2.B of the bar's
                        // background colour is below 0.721, otherwise null; the host string from
                        // x0_2.u is passed twice.
                        viewer.Y(new fp0(viewer.M, null, host, false, host, false, org.telegram.messenger.AndroidUtilities.B(viewer.i0_3.getBackgroundColor()) < 0.721f ? new themes.DarkResourcesProvider() : null));
                        return;
                    } else if (intRaw.intValue() == 6) {
                        String url;
                        FrameLayout anchor;
                        if (viewer.v0[0].f()) {
                            if (viewer.v0[0].getWebView() == null) {
                                return;
                            }
                            url = viewer.v0[0].getWebView().getUrl();
                            // The anchor follows the mode: the page's f field in web mode, the
                            // page layout itself otherwise.
                            anchor = viewer.v0[0].f;
                        } else {
                            org.telegram.ui.k3_2 pageLayout = viewer.v0[0];
                            anchor = pageLayout;
                            TLRPC.WebPage webPage2 = pageLayout.c.F;
                            if (webPage2 == null) {
                                return;
                            }
                            url = webPage2.url;
                        }
                        org.telegram.ui.g4_2.d(url, viewer.Y, anchor, viewerSheet, null);
                        return;
                    } else if (intRaw.intValue() == 7) {
                        org.telegram.ui.ActionBar.h2_2 builder = new org.telegram.ui.ActionBar.h2_2();
                        // builder.a is set before showAsSheet is called on LaunchActivity.Q(); a
                        // null Q() leaves codes 7 and 8 with no effect.
                        builder.a = true;
                        org.telegram.ui.ActionBar.BaseFragment lastFragment = LaunchActivity.Q();
                        if (lastFragment != null) {
                            // The first argument of l_2 is non-null only when viewerSheet exists.
                            lastFragment.showAsSheet(new org.telegram.ui.web.l_2(viewerSheet != null ? new org.telegram.ui.z_2(viewer, 6) : null, new org.telegram.ui.q_2(viewer, 2)), builder);
                            return;
                        }
                        return;
                    } else if (intRaw.intValue() == 8) {
                        org.telegram.ui.ActionBar.h2_2 builder2 = new org.telegram.ui.ActionBar.h2_2();
                        builder2.a = true;
                        org.telegram.ui.ActionBar.BaseFragment lastFragment = LaunchActivity.Q();
                        if (lastFragment != null) {
                            lastFragment.showAsSheet(new org.telegram.ui.web.z0_2(viewerSheet != null ? new org.telegram.ui.z_2(viewer, 7) : null, new org.telegram.ui.q_2(viewer, 3)), builder2);
                            return;
                        }
                        return;
                    } else if (intRaw.intValue() == 9) {
                        if (viewer.v0[0].getWebView() != null) {
                            viewer.v0[0].getWebView().goForward();
                            return;
                        }
                        return;
                    } else if (intRaw.intValue() == 3) {
                        String url;
                        String openUrl;
                        File file;
                        // Web mode gives a url and an open URL but no file; page mode gives the
                        // page url plus the cached page's local file when one exists.
                        if (viewer.v0[0].f()) {
                            if (viewer.v0[0].getWebView() == null) {
                                return;
                            }
                            url = viewer.v0[0].getWebView().getUrl();
                            openUrl = viewer.v0[0].getWebView().getOpenURL();
                            file = null;
                        } else {
                            TLRPC.WebPage webPage3 = viewer.v0[0].c.F;
                            if (webPage3 == null) {
                                return;
                            }
                            url = webPage3.url;
                            TL_iv.Page page = webPage3.cached_page;
                            if (page != null) {
                                file = page.local;
                                openUrl = null;
                            } else {
                                openUrl = null;
                                file = null;
                            }
                        }
                        Activity activity = viewer.M;
                        // A missing or finishing activity stops here, before any file or download
                        // is touched.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        } else if (file != null) {
                            String ext = FileManager.D(file);
                            Pattern pattern = h90.a;
                            String mime = "text/markdown";
                            if ("diff".equalsIgnoreCase(ext)) {
                                mime = "text/x-diff";
                            } else if ("patch".equalsIgnoreCase(ext)) {
                                mime = "text/x-diff";
                            }
                            org.telegram.messenger.AndroidUtilities.s2(file, null, mime, viewer.M, null, true);
                            return;
                        } else if (url != null) {
                            // Both urls are passed through h0_2.K0 with true; openUrl is null in
                            // page mode.
                            String filePath = org.telegram.messenger.AndroidUtilities.K0(openUrl, true);
                            String originalPath = org.telegram.messenger.AndroidUtilities.K0(url, true);
                            org.telegram.ui.w_2 download = new org.telegram.ui.w_2(viewer, url, 1);
                            org.telegram.ui.x_2 callbackNo = new org.telegram.ui.x_2(viewer, originalPath, filePath, 1);
                            // DialogActionTask with code 2 pairs the x_2 and w_2 actions, and
                            // y4_2.l0 is used only in web mode when N2(originalPath) is true and
                            // L2(true) is false; in every other case download runs directly.
                            if (viewer.v0[0].f() && MessagesController.s1(viewer.Y).N2(originalPath) && !MessagesController.s1(viewer.Y).L2(true)) {
                                org.telegram.ui.Components.y4_2.l0(hostActivity, null, url, true, new DialogActionTask(2, callbackNo, download));
                                return;
                            } else {
                                download.run();
                                return;
                            }
                        } else {
                            return;
                        }
                    } else if (intRaw.intValue() == 4) {
                        // Web mode shows a p1_2 sheet through the last fragment; page mode builds
                        // the dialog below.
                        if (viewer.v0[0].f()) {
                            org.telegram.ui.ActionBar.BaseFragment lastFragment = LaunchActivity.Q();
                            if (lastFragment == null) {
                                return;
                            }
                            org.telegram.ui.ActionBar.h2_2 builder3 = new org.telegram.ui.ActionBar.h2_2();
                            builder3.a = true;
                            lastFragment.showAsSheet(new org.telegram.ui.web.p1_2(new org.telegram.ui.q_2(viewer, 3)), builder3);
                            return;
                        }
                        org.telegram.ui.ActionBar.BottomSheet dialog2 = py.i(1, viewer.M, null, false);
                        dialog2.v0 = false;
                        LinearLayout linearLayout = new LinearLayout(viewer.M);
                        linearLayout.setPadding(0, 0, 0, org.telegram.messenger.AndroidUtilities.L(4.0f));
                        linearLayout.setOrientation(1);
                        org.telegram.ui.Cells.q4_2 headerCell = new org.telegram.ui.Cells.q4_2(viewer.M, null);
                        headerCell.setText(LocaleController.M0(2131750609, null));
                        linearLayout.addView(headerCell, LayoutHelper.createLinear(-2, -2, Gravity.TOP | Gravity.LEFT, 3, 1, 3, 0));
                        linearLayout.addView(new org.telegram.ui.c4_2(viewer, viewer.M), LayoutHelper.createLinear(-1, -2, Gravity.TOP | Gravity.LEFT, 3, 0, 3, 0));
                        org.telegram.ui.Cells.q4_2 header2Cell = new org.telegram.ui.Cells.q4_2(viewer.M, null);
                        header2Cell.setText(LocaleController.M0(2131750604, null));
                        linearLayout.addView(header2Cell, LayoutHelper.createLinear(-2, -2, Gravity.TOP | Gravity.LEFT, 3, 4, 3, 2));
                        // Exactly two rows are built, index 0 with the localized default label and
                        // Typeface.DEFAULT, index 1 with "Serif" and Typeface.SERIF, so
                        // prevButtons must have room for two.
                        for (int index = 0; index < 2; index++) {
                            org.telegram.ui.j0_2 cell = new org.telegram.ui.j0_2(viewer.M, 1);
                            org.telegram.ui.Cells.a0_2 selector = Theme.h0(Theme.x0(null, Theme.i6, false), 2, -1);
                            b7_2 frameLayout = f7_2.L(Theme.i6);
                            cell.setBackground(selector);
                            f7_2.j(cell, selector, null, frameLayout, null);
                            RadioButton radioButton = new RadioButton(viewer.M);
                            cell.b = radioButton;
                            radioButton.setSize(org.telegram.messenger.AndroidUtilities.L(20.0f));
                            f7_2.N(radioButton, Theme.D5, Theme.E5, null);
                            // cd_2.a0 mirrors the layout: when true the radio sits on the right
                            // with a 22 right margin and the text margins swap from 62 left and 17
                            // right to 17 left and 62 right.
                            int gravity = Gravity.TOP | (LocaleController.a0 ? Gravity.RIGHT : Gravity.LEFT);
                            cell.addView(radioButton, LayoutHelper.createFrame(22, 22.0f, gravity, LocaleController.a0 ? 0 : 22, 13.0f, LocaleController.a0 ? 22 : 0, 0.0f));
                            TextView textView = new TextView(viewer.M);
                            f7_2.U(textView, Theme.G6, null);
                            py.p(textView, 1, 16.0f, 1, 1);
                            textView.setSingleLine(true);
                            textView.setGravity(Gravity.CENTER_VERTICAL | (LocaleController.a0 ? Gravity.RIGHT : Gravity.LEFT));
                            cell.addView(textView, LayoutHelper.createFrame(-1, -1.0f, Gravity.TOP | (LocaleController.a0 ? Gravity.RIGHT : Gravity.LEFT), LocaleController.a0 ? 17 : 62, 0.0f, LocaleController.a0 ? 62 : 17, 0.0f));
                            prevButtons[index] = cell;
                            if (index != 0) {
                                if (index == 1) {
                                    String serif = "Serif";
                                    Typeface typeface = Typeface.SERIF;
                                    textView.setText(serif);
                                    textView.setTypeface(typeface);
                                    cell.setContentDescription(serif);
                                    cell.invalidate();
                                }
                            } else {
                                String defaultFont = LocaleController.M0(2131751600, null);
                                Typeface typeface2 = Typeface.DEFAULT;
                                textView.setText(defaultFont);
                                textView.setTypeface(typeface2);
                                cell.setContentDescription(defaultFont);
                                cell.invalidate();
                            }
                            org.telegram.ui.j0_2 selectedCell = prevButtons[index];
                            // A row's radio is checked when its index equals viewer.a, so viewer.a
                            // of 1 checks the Serif row.
                            boolean checked = index == viewer.a;
                            ((RadioButton) selectedCell.b).a(checked, false);
                            // Each row is tagged with its own index, 0 or 1, and gets an r_2 click
                            // listener built with viewer and code 4.
                            prevButtons[index].setTag(index);
                            prevButtons[index].setOnClickListener(new org.telegram.ui.r_2(viewer, 4));
                            linearLayout.addView(prevButtons[index], LayoutHelper.createLinearSize(-1, 50));
                        }
                        // The finished layout becomes the dialog content, and the dialog is kept
                        // in viewer.J before being passed to viewer.Y.
                        dialog2.O = linearLayout;
                        viewer.J = dialog2;
                        viewer.Y(dialog2);
                        return;
                    } else if (intRaw.intValue() == 5) {
                        // Reload and forward need a live web view; without one these codes do
                        // nothing.
                        if (viewer.v0[0].f() && viewer.v0[0].getWebView() != null) {
                            viewer.v0[0].getWebView().reload();
                            return;
                        }
                        return;
                    } else if (intRaw.intValue() == 10) {
                        org.telegram.ui.web.v1_2 collectionView = viewer.v0[0].F;
                        // Code 10 needs both the page's F and its b() value to be non-null.
                        if (collectionView == null || collectionView.b() == null) {
                            return;
                        }
                        viewer.f(collectionView.b(), null, 1);
                        return;
                    }
                    return;
                }
                return;
            case 19:
                org.telegram.ui.k3_2 browserPage = (org.telegram.ui.k3_2) target;
                Activity parentActivity = (Activity) extra;
                String query = (String) result;
                // An empty query or a page without a web view is ignored.
                if (TextUtils.isEmpty(query) || browserPage.getWebView() == null) {
                    return;
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(query.trim());
                // After h0_2.c runs on the trimmed copy, every URLSpan found in it is collected
                // below.
                org.telegram.messenger.AndroidUtilities.c(spannableStringBuilder, 1, false, true);
                URLSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
                String url = null;
                int spanStart2 = spannableStringBuilder.length();
                int spanEnd2 = 0;
                // The loop takes the smallest span start and the largest span end; with no spans
                // the start stays at the text length and the end at 0, so the link test below
                // fails. For example "example.com" with one span at 0..11 gives start 0 and end
                // 11.
                for (int i3 = 0; i3 < spans.length; i3++) {
                    spanStart2 = Math.min(spannableStringBuilder.getSpanStart(spans[i3]), spanStart2);
                    spanEnd2 = Math.max(spannableStringBuilder.getSpanEnd(spans[i3]), spanEnd2);
                }
                Pattern linkPattern = Utilities.a;
                Uri uri = null;
                // The untrimmed query is parsed, and any exception is swallowed so uri stays null
                // and the url is tested by the span check alone.
                try {
                    uri = Uri.parse(query);
                } catch (Exception e) {
                }
                // A javascript scheme is never loaded or searched; the branch ends without doing
                // anything.
                if (uri == null || !TextUtils.equals(uri.getScheme(), "javascript")) {
                    // The query is loaded directly when a link span begins at offset 0 of the
                    // trimmed text, or when the parsed uri has a scheme.
                    if ((spans.length > 0 && spanStart2 == 0 && spanEnd2 > 0) || (uri != null && uri.getScheme() != null)) {
                        // A query that parses with no scheme and no host but a path, such as
                        // "example.com/a", is rebuilt through UriBuilder with "https" and its
                        // encoded path before loading.
                        if (uri != null && uri.getScheme() == null && uri.getHost() == null && uri.getPath() != null) {
                            query = links.UriBuilder.build(uri, "https", null, uri.getEncodedPath(), "/");
                        }
                        browserPage.getWebView().loadUrl(query);
                        return;
                    }
                    // Anything else is treated as a search: j_2.b gets the activity and query,
                    // then the url is searchBase followed by the query encoded by URLEncoder, so
                    // "a b" becomes "a+b".
                    org.telegram.ui.web.j_2.b(parentActivity, query);
                    org.telegram.ui.web.t0_2 webView2 = browserPage.getWebView();
                    String searchBase = org.telegram.ui.web.f1_2.a().b;
                    if (searchBase != null) {
                        url = com.google.android.gms.internal.vision.e2_2.m(searchBase).append(URLEncoder.encode(query)).toString();
                    }
                    webView2.loadUrl(url);
                    return;
                }
                return;
            case 20:
                ad_2 boostsHost = (ad_2) target;
                TLRPC.Chat boostChat = (TLRPC.Chat) extra;
                TL_stories.TL_premium_boostsStatus boostsStatus = (TL_stories.TL_premium_boostsStatus) result;
                // The status is stored even when null, but the level is copied to the host and to
                // the chat, with bit 0x400 set in its flags, only when a status arrived.
                boostsHost.c = boostsStatus;
                if (boostsStatus != null) {
                    boostsHost.b = boostsStatus.level;
                    if (boostChat != null) {
                        boostChat.flags |= 0x400;
                        boostChat.level = boostsHost.b;
                    }
                }
                // n1(true) and the loading reset run in both cases, so the button stops loading
                // whether the request succeeded or not.
                boostsHost.n1(true);
                buttons.LoadingButton toggle = boostsHost.Q;
                if (toggle != null) {
                    toggle.setLoading(false);
                    return;
                }
                return;
            case 21:
                rc_2 binder = (rc_2) target;
                gp group = (gp) extra;
                View view2 = (View) result;
                // Only qc_2 views are bound; any other view is left untouched.
                if (!(view2 instanceof qc_2)) {
                    return;
                }
                qc_2 cell = (qc_2) view2;
                cell.setBackgroundColor(Theme.w0(Theme.d6, binder.a));
                binder.b.getClass();
                // The index from RecyclerView.R is bounds-checked against group.c, so -1 or an
                // index past the end leaves the cell unbound, though it still gets the background
                // colour and is invalidated.
                int position = RecyclerView.R(view2);
                if (group != null) {
                    ArrayList items = group.c;
                    if (position >= 0 && position < items.size()) {
                        cell.a((fp) items.get(position));
                    }
                }
                view2.invalidate();
                return;
            case 22:
                ie host = (ie) target;
                sheets.ItemSheet itemSheet = (sheets.ItemSheet) extra;
                // The item from result is set before the sheet is shown, so the sheet has its
                // content when showDialog runs.
                itemSheet.setItem((org.telegram.messenger.c3_2) result);
                host.n0.showDialog(itemSheet);
                return;
            case 23:
                ChatActivity chatActionsFinal = (ChatActivity) target;
                quickreplies.QuickReply response = (quickreplies.QuickReply) extra;
                Long l2 = (Long) result;
                final TLRPC.TL_messages_sendQuickReplyMessages reqMsg = new TLRPC.TL_messages_sendQuickReplyMessages();
                // The peer comes from the fragment's l6 and the shortcut id from the quick reply;
                // the Long result is not used.
                reqMsg.peer = chatActionsFinal.getMessagesController().j1(chatActionsFinal.dialogId);
                reqMsg.shortcut_id = response.id;
                // The request is sent with a null callback, so no response is handled here.
                chatActionsFinal.getConnectionsManager().sendRequest(reqMsg, null);
                ChatActivityEnterView enterView = chatActionsFinal.enterView;
                // The input field is cleared only when a0 exists.
                if (enterView != null) {
                    enterView.setFieldText(null);
                    return;
                }
                return;
            case 24:
                ChatActivity chatActions2 = (ChatActivity) target;
                String text = (String) extra;
                Long l3 = (Long) result;
                // The message is built from the text and the fragment's l6, F5 and n4, with the
                // remaining arguments fixed.
                MessageSender messageSender = MessageSender.ofText(text, chatActions2.dialogId, chatActions2.F5, chatActions2.n4, null, false, null, null, null, true, 0, 0, null, false);
                messageSender.K = chatActions2.h9();
                // The Long result is copied into field Q, alongside values from h9(), s9() and y5.
                messageSender.Q = l3;
                messageSender.R = chatActions2.s9();
                messageSender.T = chatActions2.y5;
                chatActions2.getSendMessagesHelper().r0(messageSender);
                // a0 has no null check here, so it must exist; the field is cleared with "" after
                // r0 has been called, then M9(false) runs.
                chatActions2.enterView.setFieldText("");
                chatActions2.M9(false);
                return;
            case 25:
                ChatActivity chatActionsFinal2 = (ChatActivity) target;
                TLRPC.BotInlineResult res = (TLRPC.BotInlineResult) extra;
                Long l4 = (Long) result;
                // When h4 is 1 the result and the Long go through y4_2.I wrapped in a b7_2 with
                // code 2; otherwise Qb is called with them directly.
                if (chatActionsFinal2.h4 == 1) {
                    org.telegram.ui.Components.y4_2.I(chatActionsFinal2.getParentActivity(), chatActionsFinal2.dialogId, new org.telegram.ui.b7_2(chatActionsFinal2, res, l4, 2), chatActionsFinal2.getResourceProvider());
                    return;
                }
                chatActionsFinal2.Qb(res, true, 0, l4);
                return;
            case 26:
                ChatActivity.x0((ChatActivity) target, (k01[]) extra, (a70) result);
                return;
            case 27:
                ChatActivity fragment = (ChatActivity) target;
                u8_2 pendingAction = (u8_2) extra;
                Boolean value = (Boolean) result;
                // Kb is set before the pending action runs, so the action already sees the flag as
                // true.
                fragment.Kb = true;
                pendingAction.run();
                return;
            case 28:
                ChatActivity fragment2 = (ChatActivity) target;
                org.telegram.ui.ActionBar.AlertDialog[] dialog3 = (org.telegram.ui.ActionBar.AlertDialog[]) extra;
                TL_stats.TL_statsPollStats pollStats = (TL_stats.TL_statsPollStats) result;
                // Dismiss failures are swallowed so the slot is always cleared afterwards, and
                // later code never sees a stale dialog.
                try {
                    dialog3[0].dismiss();
                } catch (Throwable th) {
                }
                dialog3[0] = null;
                // Null stats end the branch after the dismiss; a votes graph of type
                // TL_statsGraphError shows a notice (LayoutFactory.p) instead of the sheet.
                if (pollStats != null) {
                    if (pollStats.votes_graph instanceof TL_stats.TL_statsGraphError) {
                        org.telegram.messenger.LayoutFactory.p(null, 2131747157, BulletinFactory.a0(fragment2), R.raw.timer_toast, 24);
                        return;
                    } else {
                        new polls.PollStatsSheet(fragment2.getParentActivity(), fragment2.getResourceProvider(), pollStats).show();
                        return;
                    }
                }
                return;

            // Handles every type outside 0 to 28; the Kotlin-style getClass() checks that the
            // fragment is non-null.
            default:
                ChatActivity chatActionsFinal3 = (ChatActivity) target;
                MessageObject message = (MessageObject) extra;
                mj suggestedPostInfoFinal = (mj) result;
                chatActionsFinal3.getClass();
                // c() is called before any check, so result must be non-null; the message and its
                // k field must both be non-null for h to be called.
                TLRPC.SuggestedPost suggestedPost = suggestedPostInfoFinal.c();
                if (message != null && message.k != null) {
                    chatActionsFinal3.getMessagesController().h(message, suggestedPost);
                    // Reaching this break ends a() just as the other branches' returns do.
                    break;
                }
                break;
        }
    }
}
