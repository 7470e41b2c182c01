/*
 * Packs a dispatch kind, two ints and two object references into one immutable Runnable, so a
 * single class can carry many different deferred jobs to whichever thread runs it. run() reads the
 * kind and casts target and payload to the types that branch expects, then uses first and second
 * as plain integer arguments. The branches cover a network string callback, chat notifications,
 * video surface setup, a message service queue, reaction caching in SQLite, update-state resync,
 * photo loading, params persistence, chat scrolling, a hint popup and archiving a dialog. Any kind
 * not listed falls through to writing a status line into a TextView. Callers must pair each kind
 * with matching argument types, since a mismatch fails only at the cast inside run().
 */
package app.dispatch;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.MessageService;
import org.telegram.messenger.ServiceTask;
import org.telegram.messenger.ServiceHolder;
import org.telegram.messenger.BaseController;
import org.telegram.messenger.ReactionsController;
import org.telegram.messenger.PhotosController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.Cells.ReactionView;
import org.telegram.ui.Cells.DialogCell;
import org.telegram.ui.Components.UndoView;
import org.telegram.ui.Components.UndoAction;
import org.telegram.ui.ChatAdapter;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.ChatContext;
import org.telegram.ui.ChatScroller;
import org.telegram.ui.DialogsSession;
import org.telegram.ui.DialogsPresenter;
import org.telegram.ui.DialogsFragment;
import org.telegram.ui.DialogsRunnable;
import org.telegram.ui.MathUtils;

import u4.b1_2;

/**
 * Runnable whose work is selected by {@code kind}; the other fields are its arguments.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run(); only the constructors write it, and all fields are final, so a
     * task never changes after it is built.
     */
    public final int kind;
    /**
     * Receiver of the work, whose required type depends on kind, for example a ChatActivity for 9
     * or a DialogsSession for 12.
     */
    public final Object target;
    /**
     * Argument object for the branch; kinds 3 and 7 test it for null and take a separate path,
     * while the other branches use it as given.
     */
    public final Object payload;
    /**
     * Integer arguments whose meaning is set per kind: for kind 3 they fill the second and third
     * bound columns, for kind 7 the lsv and sg columns, for kind 0 the two sizes passed to
     * onSurfaceSizeChanged.
     */
    public final int first;
    public final int second;

    /**
     * General constructor where the caller supplies the kind.
     */
    public DispatchTask(int first, int second, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.first = first;
        this.second = second;
    }

    /**
     * Same fields in a different parameter order; the payload is typed Serializable here but
     * stored as a plain Object.
     */
    public DispatchTask(Object target, int first, int second, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.payload = payload;
    }

    /**
     * Fixes kind to 8, the branch that forwards both strings and both ints to
     * ConnectionsManager.processStringResponse.
     */
    public DispatchTask(int first, int second, String target, String payload) {
        this.kind = 8;
        this.first = first;
        this.target = target;
        this.payload = payload;
        this.second = second;
    }
    @Override
    public final void run() {
        // Copies the fields into locals once; their values cannot change during the switch because
        // the fields are final.
        int k = kind, f = first, s = second;
        Object t = target, p = payload;

        switch (k) {

            case 8: {
                ConnectionsManager.processStringResponse(f, s, (String) t, (String) p);
                break;
            }

            case 9: {
                ChatActivity chf = (ChatActivity) t;
                Object[] args2 = (Object[]) p;
                // First, second and the payload array are passed straight through to the activity.
                chf.didReceivedNotification(f, s, args2);
                break;
            }

            case 0: {
                TextureHost th = (TextureHost) t;
                SurfaceTexture st = (SurfaceTexture) p;
                Playlist pl = th.playlist;
                // Wraps the texture in a new Surface, hands it to the playlist and also records it
                // in ownedSurface before the size update.
                Surface sf = new Surface(st);
                pl.setOutputSurface(sf);
                pl.ownedSurface = sf;
                pl.onSurfaceSizeChanged(f, s);
                break;
            }

            case 1: {
                ServiceHolder svh = (ServiceHolder) t;
                String str1 = (String) p;
                MessageService mse = svh.service;
                // When first is 1 no ServiceTask is queued; any other value posts one with the
                // string and 1 to the service's own queue.
                if (f != 1) {
                    mse.queue.postRunnable(new ServiceTask(mse, str1, 1));
                }
                // Second selects the NotificationCenter instance; notification 143 carries the
                // string and first whether or not a task was queued.
                NotificationCenter.getInstance(s).postNotification(new Object[]{str1, f}, 143);
                break;
            }

            case 2: {
                ReactionsController controller = (ReactionsController) t;
                List<TLRPC.TL_availableReaction> reactions = (List<TLRPC.TL_availableReaction>) p;
                // Passes first and second through, with a final true flag.
                controller.processReactions((List<TLRPC.TL_availableReaction>) reactions, f, s, true);
                break;
            }

            // Stores the reactions list, or only refreshes the stored date when there is none.
            case 3: {
                ReactionsController controller = (ReactionsController) t;
                ArrayList<TLRPC.TL_availableReaction> reactionList = (ArrayList<TLRPC.TL_availableReaction>) p;
                BaseController base = (BaseController) controller;
                try {
                    if (reactionList != null) {
                        MessagesController st = base.getMessagesStorage();
                        // Clears the table first, so after the REPLACE it holds at most one row.
                        st.database.executeFast("DELETE FROM reactions").stepThis().dispose();

                        SQLitePreparedStatement state = st.database.executeFast("REPLACE INTO reactions VALUES(?, ?, ?)");
                        state.requery();
                        // Starts at 4 bytes for the count written by writeInt32, then adds each
                        // reaction's serialized size; for reactions of 100 and 120 bytes the
                        // buffer is 224 bytes.
                        int size = 4;
                        for (int a = 0; a < reactionList.size(); a++) {
                            size += reactionList.get(a).getObjectSize();
                        }
                        NativeByteBuffer data = new NativeByteBuffer(size);
                        data.writeInt32(reactionList.size());
                        for (int a = 0; a < reactionList.size(); a++) {
                            reactionList.get(a).serializeToStream(data);
                        }
                        // The single blob holds the count followed by each serialized reaction, in
                        // list order.
                        state.bindByteBuffer(1, data);
                        state.bindInteger(2, f);
                        state.bindInteger(3, s);
                        state.step();
                        // The buffer is recycled only after step() has written it.
                        data.reuse();
                        state.dispose();
                    } else {
                        MessagesController st = base.getMessagesStorage();
                        // With a null list only the date column changes, set to second; first is
                        // unused on this path.
                        SQLitePreparedStatement state = st.database.executeFast("UPDATE reactions SET date = ?");
                        state.requery();
                        state.bindLong(1, s);
                        state.step();
                        state.dispose();
                    }
                } catch (Exception e) {
                    // Any database failure is logged and swallowed, so this branch does not throw.
                    FileLog.logError(e);
                }
                break;
            }

            case 4: {
                MessagesController ms = (MessagesController) t;
                TLRPC.updates_Difference diff = (TLRPC.updates_Difference) p;
                // Both update queues are emptied before the stored state is reloaded.
                ms.queuedUpdates.clear();
                ms.queuedSeqUpdates.clear();
                MessagesController st = ms.getMessagesStorage();
                st.reloadState();
                // The new state takes seq from the reloaded storage and pts from the difference,
                // with first and second as the remaining values.
                ms.setUpdatesState(st.lastSeq, diff.pts, f, true, s);
                ms.getUpdatesTracker().onDifferenceProcessed();
                break;
            }

            case 5: {
                PhotosController prc = (PhotosController) t;
                TLRPC.photos_Photos result = (TLRPC.photos_Photos) p;
                // Users from the result are stored before onPhotosLoaded is called with first,
                // second and the result.
                prc.accountState.putUsers(result.users, false);
                prc.onPhotosLoaded(f, s, result);
                break;
            }

            // Collects the photos of service messages into a photos result.
            case 6: {
                PhotosController prc = (PhotosController) t;
                TLRPC.messages_Messages result = (TLRPC.messages_Messages) p;
                MessagesController ms = prc.accountState;
                ms.putUsers(result.users, false);
                ms.putChats(result.chats, false);
                TLRPC.photos_Photos photos = new TLRPC.TL_photos_photos();
                photos.count = result.count;
                int skipped = 0;
                for (int a = 0; a < result.messages.size(); a++) {
                    TLRPC.Message message = result.messages.get(a);
                    // Only a TL_photo on the message action is kept; a message with no action or
                    // another photo type counts as skipped.
                    if (message.action != null && message.action.photo instanceof TLRPC.TL_photo) {
                        photos.photos.add(message.action.photo);
                    } else {
                        skipped++;
                    }
                }
                // The count drops by skipped only when first is 0 and this page holds at least as
                // many messages as the count; for example count 10, 10 messages, 3 skipped gives
                // 7, while a partial page keeps 10.
                if (f == 0 && result.messages.size() >= result.count) {
                    photos.count -= skipped;
                }
                prc.onPhotosLoaded(f, s, photos);
                break;
            }

            case 7: {
                MessagesController storage = (MessagesController) t;
                byte[] bytes = (byte[]) p;
                try {
                    SQLitePreparedStatement state = storage.database.executeFast("UPDATE params SET lsv = ?, sg = ?, pbytes = ? WHERE id = 1");
                    state.bindInteger(1, f);
                    state.bindInteger(2, s);
                    // A null array yields a 1-byte buffer with nothing written; otherwise the
                    // buffer matches the array length, e.g. 32 bytes for a 32-byte array.
                    NativeByteBuffer data = new NativeByteBuffer(bytes != null ? bytes.length : 1);
                    if (bytes != null) {
                        data.writeBytes(bytes);
                    }
                    state.bindByteBuffer(3, data);
                    state.step();
                    state.dispose();
                    data.reuse();
                } catch (Exception e) {
                    // Errors go to the storage's handleError rather than to the logger used in
                    // kind 3.
                    storage.handleError(e);
                }
                break;
            }

            case 10: {
                ChatAdapter chatAdapter = (ChatAdapter) t;
                MessageCell cell = (MessageCell) p;
                MessageObject message = cell.getMessageObject();
                ChatContext parent = chatAdapter.chatContext;
                // First and second become the first and seventh arguments; the fourth is 1 only
                // when the message's dialog id equals the chat's dialogId, else 0.
                parent.chatActivity.scrollToMessage(f, message.getId(), true, MessageObject.getDialogId(message.rawMessage) == parent.chatActivity.dialogId ? 1 : 0, true, 0, s, null, null);
                break;
            }

            case 11: {
                ChatScroller scroller = (ChatScroller) t;
                ReactionView reactionView = (ReactionView) p;
                ChatActivity doc_parent = scroller.chatActivity;
                // Nothing happens when the chat has no hint view.
                if (doc_parent.hintView != null) {
                    int[] loc = new int[2];
                    reactionView.getLocationInWindow(loc);
                    // Vertical position comes from MathUtils.computeTranslation with 520, the
                    // reaction view's window y minus the hint's top, and first.
                    doc_parent.hintView.setTranslationY(MathUtils.computeTranslation(520.0f, loc[1] - doc_parent.hintView.getTop(), f));
                    // Horizontal offset is the reaction view's window x plus second, shifted left
                    // by 16 dp.
                    doc_parent.hintView.setOffset(0.0f, -AndroidUtilities.dp(16f) + loc[0] + s);
                    doc_parent.hintView.show();
                }
                break;
            }


            // Removes a dialog from the list and moves it into or out of the archive.
            case 12: {
                DialogsSession sess = (DialogsSession) t;
                TLRPC.Dialog d = (TLRPC.Dialog) p;
                DialogsPresenter dp = sess.presenter;
                DialogsFragment fr = sess.activity;
                ArrayList<TLRPC.Dialog> dialogs = fr.dialogs;
                // Stops early if the activity has no dialog list.
                if (dialogs == null){
                    break;
                }
                dialogs.remove(d);
                // Captured before the move and later handed to the UndoAction.
                int pinnedNum = d.pinnedNum;
                fr.pendingDialog = null;
                dp.listView.invalidate();
                int index = dp.layoutManager.N0();
                // The view from m(index) is relaid out only when N0() returns first minus 1.
                if (index == f - 1){
                    dp.layoutManager.m(index).requestLayout();
                }

                if (fr.getMessagesController().isSpecialDialog(d.id,false)) {
                    fr.getMessagesController().removeSpecialDialog();
                    dp.adapter.D();
                    dp.updateList(true);

                } else {
                    MessagesController mc = fr.getMessagesController();
                    boolean defaultFolder = fr.folderId == 0;
                    // The destination folder is 1 when the default folder is shown and 0
                    // otherwise; the returned code, 2 or 1, drives the branches below.
                    int archive = mc.moveDialogToFolder(defaultFolder ? 1 : 0, -1, d.id);
                    // The list is refreshed here unless the result is 2 with second at 0; that
                    // case refreshes inside the archive == 2 branch.
                    if (archive != 2 || s != 0) {
                        dp.adapter.D();
                        dp.updateList(true);
                    }
                    if (fr.folderId == 0) {
                        if (archive == 2) {
                            // If the archive was hidden it is made visible and the new value saved
                            // under archiveHidden.
                            if (SharedConfig.archiveHidden) {
                                SharedConfig.archiveHidden = !SharedConfig.archiveHidden;
                                SharedPreferences.Editor editor = MessagesController.getMainSettings().edit();
                                editor.putBoolean("archiveHidden", SharedConfig.archiveHidden);
                                editor.apply();
                            }
                            dp.adapter.D();
                            // With second 0 the archive visibility and rows are updated; otherwise
                            // the list scrolls up by 76 or 70 dp, per largeDialogCells, when the
                            // archive is shown and L0() is 0.
                            if (s == 0) {
                                fr.updateArchiveVisibility(true, true);
                                dp.updateList(true);
                                fr.updateRows();
                            } else {
                                dp.updateList(true);
                                if (!SharedConfig.archiveHidden && dp.layoutManager.L0() == 0) {
                                    fr.scrollingToTop = true;
                                    if (SharedConfig.largeDialogCells) {
                                        dp.listView.w0(0, -AndroidUtilities.dp(76f), null);
                                    } else {
                                        dp.listView.w0(0, -AndroidUtilities.dp(70f), null);
                                    }
                                }
                            }
                            ArrayList<TLRPC.Dialog> loaded = fr.getDialogsArray(false, DialogsFragment.getAccountOf(fr), dp.dialogsType, fr.folderId);
                            // The first entry of a freshly fetched dialog array is inserted at the
                            // top, then a DialogsRunnable of type 0 is scheduled 300 ms later.
                            fr.dialogs.add(0, loaded.get(0));
                            dp.updateList(true);
                            AndroidUtilities.runOnUIThread(new DialogsRunnable(sess, 0), 300L);
                        } else if (archive == 1) {
                            b1_2 holder = dp.listView.K(0);
                            if (holder != null) {
                                View v = holder.a;
                                if (v instanceof DialogCell) {
                                    DialogCell cell = (DialogCell) v;
                                    // Only a cell whose dialogState.type is 2 starts the archive
                                    // animation from progress 0.
                                    if (cell.dialogState.type == 2) {
                                        cell.animating = true;
                                        cell.animationProgress = 0.0f;
                                        Theme.archiveAnimation.setProgress(true, 0.0f);
                                        Theme.archiveAnimation.start();
                                        v.invalidate();
                                    }
                                }
                            }
                            AndroidUtilities.runOnUIThread(new DialogsRunnable(sess, 1), 300L);
                        }
                        SharedPreferences preferences = MessagesController.getMainSettings();
                        // True once archivehint_l was saved or the archive is hidden; on the first
                        // false the flag is committed and the undo view uses action 3 instead of
                        // 2.
                        boolean hintShown = preferences.getBoolean("archivehint_l", false) || SharedConfig.archiveHidden;
                        if (!hintShown) {
                            preferences.edit().putBoolean("archivehint_l", true).commit();
                        }
                        UndoView undoView = fr.getUndoView();
                        if (undoView != null) {
                            undoView.showWithAction(d.id, (hintShown ? 2 : 3), null, new UndoAction(sess, d, pinnedNum, 18));
                        }
                    }
                    // A non-default folder that becomes empty has its empty view detached and set
                    // to visibility 4.
                    if (fr.folderId != 0 && fr.dialogs.isEmpty()) {
                        dp.listView.setEmptyView(null);
                        dp.emptyView.setVisibility(4);
                    }
                }

                break;
          }
            default: {
                TextView view = (TextView) t;
                String text = (String) p;
                if (view != null) {
                    // Nothing is shown when the view is null; otherwise the text joins the fixed
                    // label, first, second and the payload, e.g. first 3 and second 12 give the
                    // label, 3 / 12, then the text.
                    view.setText("Поиск " + f + " / " + s + ": " + text);
                }
                break;
            }
        }
    }
}
