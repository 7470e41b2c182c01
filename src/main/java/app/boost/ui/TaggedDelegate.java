/*
 * Packs one int tag and two untyped payload references into a single object that implements many
 * one-method callback interfaces, so it can act as the closure for many unrelated call sites. Each
 * callback casts first and second back to the types its caller stored. The methods that several
 * callers share (onChatsPicked, onResult, onDialogButtonClick, i) switch on tag to pick a branch.
 * A tag paired with the wrong payload types fails with a ClassCastException only when the callback
 * fires, not at construction. The methods without a switch assume one fixed pair of payload types,
 * and instances share no state beyond the payload objects themselves.
 */
package app.boost.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.car.app.IStartCarApp;
import androidx.car.app.notification.CarAppNotificationBroadcastReceiver;

import app.vrgclient.messenger.beta.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.callbacks2.GiftItemsActivity;
import app.callbacks2.GiftPickerSheet;
import app.callbacks2.GiftPickerState;
import app.callbacks2.GiftTransferHandler;
import app.callbacks2.LimitSettingsFragment;
import app.callbacks2.NameEditText;
import app.callbacks2.SupportGiftItemsActivity;
import app.callbacks2.TaggedRunnable;

import app.playback.MusicFragment;
import app.playback.Track;

import app.scroll.CameraPreviewLayout;

import app.settings.FakeProfileAction;
import app.settings.FakeProfileUtils;
import app.settings.SettingsSectionFragment;
import app.settings.SupportFragment;
import app.settings.VrgSettings;

import app.ui.emoji.GiftTransferCallback;
import app.ui.emoji.ResaleController;
import app.ui.emoji.TwoStepHelper;
import app.ui.emoji.WalletSheet;
import app.ui.emoji.WalletTask;

import cards.GiftCard;

import drawables.PositionedDrawable;

import inputs.NumberInput;

import overlays.BoundsListener;

import payments.CurrencyType;

import sheets.ShareSheet;

import widgets.DialogButton;
import widgets.LinkOpener;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Callback5;
import org.telegram.messenger.DialogKey;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LayoutFactory;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageSender;
import org.telegram.messenger.PeerNames;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.camera.CameraView;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.GiftListItem;
import org.telegram.ui.Components.ItemClickListener;
import org.telegram.ui.DialogsFragment;
import org.telegram.ui.DialogsSelectDelegate;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.RowActionListener;
import org.telegram.ui.GiftCell;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PasswordCheckListener;
import org.telegram.ui.ResaleResultCallback;
import org.telegram.ui.ResultListener;
import org.telegram.ui.TopicsFragment;
import org.telegram.ui.TwoStepVerificationActivity;
import org.telegram.ui.WalletReadyCallback;
import org.telegram.ui.Wallet.WalletController;

/**
 * Every field is final and set once, so an instance can be handed to several listeners without
 * being changed, though the payload objects it points to may still change.
 */
public final class TaggedDelegate implements OnDialogButtonClickListener, RowActionListener, DialogsSelectDelegate, t9.c_2, GiftTransferCallback, Callback5, ItemClickListener, t2.v, v5.b_2, CameraView.CameraViewDelegate, u5.e, PasswordCheckListener, androidx.car.app.utils.b_2, ResultListener, e3.r_2, g2.j_2, BoundsListener {
    /**
     * Picks the branch in the switch-based callbacks. Values that a switch does not list fall to
     * that method's default branch, and each method has a different default.
     */
    public final int tag;
    /**
     * Untyped payload whose real type depends on tag and on which callback runs. Each method casts
     * it on every call.
     */
    public final Object first;
    /**
     * Second untyped payload. It is cast the same way as first, and in many branches it is the
     * object being acted on, while first is its owner.
     */
    public final Object second;

    /**
     * Stores the references exactly as given, with no cast or null check. A mismatched payload
     * therefore surfaces only inside the callback that uses it.
     */
    public TaggedDelegate(int i, Object first, Object second) {
        this.tag = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean onTouchIntercept(View view) {
        // Never claims the touch, so it always passes on to normal handling.
        return false;
    }

    @Override
    public void onTouchMove(View view, float x, float y) {
    }

    @Override
    public boolean onChatsPicked(DialogsFragment dialogsFragment, ArrayList dialogsToSend, CharSequence text, boolean param, boolean notify, int threadId, int topicId, TopicsFragment topicsFragment) {
        switch (this.tag) {
            // Sends the stored string as a plain text message, one separate send per picked
            // dialog, through the Playlist's account.
            case 3:
                Playlist sheet = (Playlist) this.first;
                final String messageText = (String) this.second;
                // After the loop this holds only the last dialog id, so the bulletin refers to the
                // final target. With an empty selection it stays 0 and showSent receives 0.
                long dialogId = 0;
                for (int i = 0; i < dialogsToSend.size(); i++) {
                    dialogId = ((DialogKey) dialogsToSend.get(i)).dialogId;
                    sheet.account.getSendMessagesHelper()
                            .sendMessage(MessageSender.ofText(messageText, dialogId, null, null, null, true, null, null, null, true, 0, 0, null, false));
                }
                dialogsFragment.finishFragment();
                ShareBulletins.showSent(dialogId);
                return true;
            // Same flow as tag 3, but the message goes out through the ShareSheet's account
            // instead of the Playlist's.
            case 6:
                ShareSheet shareSheet = (ShareSheet) this.first;
                final String shareText = (String) this.second;
                long dialogId2 = 0;
                for (int i = 0; i < dialogsToSend.size(); i++) {
                    dialogId2 = ((DialogKey) dialogsToSend.get(i)).dialogId;
                    shareSheet.account.getSendMessagesHelper()
                            .sendMessage(MessageSender.ofText(shareText, dialogId2, null, null, null, true, null, null, null, true, 0, 0, null, false));
                }
                dialogsFragment.finishFragment();
                ShareBulletins.showSent(dialogId2);
                return true;
            default:
                MusicFragment musicFragment = (MusicFragment) this.first;
                final Track track = (Track) this.second;
                Log.d("VRG_SEND", "delegate dids=" + dialogsToSend.size());
                // With nothing picked it returns at once, so the picker is not closed and no work
                // is queued.
                if (dialogsToSend.isEmpty()) {
                    return true;
                }
                // The ids are copied into a plain Long list before finishFragment. The queued task
                // then works from its own list after the picker is gone.
                final ArrayList<Long> targetDialogIds = new ArrayList<>();
                for (int i3 = 0; i3 < dialogsToSend.size(); i3++) targetDialogIds.add(((DialogKey) dialogsToSend.get(i3)).dialogId);
                dialogsFragment.finishFragment();
                BulletinFactory.of(musicFragment)
                        .createSimple(R.raw.info, 36, "Подготовка трека…")
                        .show();
                Log.d("VRG_SEND", "send start track=" + track.trackId + " targets=" + targetDialogIds.size());
                // Preparing and sending the track run on the fragment's executor, so this returns
                // true at once. The status bulletin above is shown before the work even starts.
                musicFragment.executor.execute(new TaggedRunnable(musicFragment, track, targetDialogIds, 3));
                return true;
        }
    }

    @Override
    public void onCameraInit() {
        // Fades the camera view to full opacity over 180 ms, then arms the layout's delayed init.
        CameraPreviewLayout layout = (CameraPreviewLayout) this.first;
        CameraView cameraView = (CameraView) this.second;
        cameraView.animate().alpha(1.0f).setDuration(180).start();
        // initScheduled stops a second camera-init callback from posting the runnable again. A
        // closed or paused layout gets no init at all, and the runnable runs 150 ms later.
        if (!layout.closed && !layout.initScheduled && !layout.paused) {
            layout.initScheduled = true;
            layout.handler.postDelayed(layout.initRunnable, 150);
        }
    }

    @Override
    public boolean isDismissDisabled() {
        // Every tag returns false here, so dismissal is never blocked.
        switch (this.tag) {
            case 3:
                return false;
            case 6:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean consumeBack(DialogsFragment fragment) {
        // Every tag returns false, so back presses are never consumed here.
        switch (this.tag) {
            case 3:
                return false;
            case 6:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onResult(int i) {
        switch (this.tag) {
            case 1: {
                // Tag 1 expects BoostCallback payloads. Every other tag expects ResultCallback
                // payloads, with the same 1 / 3 / other mapping.
                BoostCallback successCallback = (BoostCallback) this.first;
                BoostCallback failureCallback = (BoostCallback) this.second;
                if (i == 1) {
                    successCallback.run(null);
                } else if (i != 3) {
                    failureCallback.run(null);
                }
                return;
            }
            default: {
                ResultCallback successCallback = (ResultCallback) this.first;
                ResultCallback failureCallback = (ResultCallback) this.second;
                if (i == 1) {
                    successCallback.run(null);
                } else if (i != 3) {
                    failureCallback.run(null);
                }
                return;
            }
        }
    }

    @Override
    public void accept(Object listener) {
        ah.l0_2 dispatcher = (ah.l0_2) this.first;
        w2.b0_2 callbacks = (w2.b0_2) this.second;
        ((w2.j0_2) listener).c(dispatcher.b, (w2.f0_2) dispatcher.c, callbacks);
    }

    @Override
    public Object apply(Object database) {
        u5.g_2 store = (u5.g_2) this.first;
        n5.i_2 query = (n5.i_2) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
        u5.a_2 preferences = store.d;
        // preferences.b is the total cap on events, and the first read for the query's own
        // priority is bounded by it.
        int i = preferences.b;
        ArrayList events = store.d(sQLiteDatabase, query, i);
        for (k5.d priority : k5.d.values()) {
            // The query's own priority is skipped because it was already read. The remaining room
            // is recomputed before each extra read, so a cap of 100 with 70 already loaded asks
            // for at most 30 more. At zero or less, no read happens.
            if (priority != query.c && (i = preferences.b - events.size()) > 0) {
                l4.x_2 builder = n5.i_2.a();
                builder.M(query.a);
                // Enum values() never yields null, so in this loop the throw branch is not
                // reached.
                if (priority != null) {
                    builder.d_2 = priority;
                    builder.c = query.b;
                    events.addAll(store.d(sQLiteDatabase, builder.o(), i));
                } else {
                    throw new NullPointerException("Null priority");
                }
            }
        }
        HashMap hashMap = new HashMap();
        // Joins every event id into one IN list, for example ids 4 and 9 give "event_id IN (4,9)",
        // so a single query fetches all metadata.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i2 = 0; i2 < events.size(); i2++) {
            u5.b_2 event = (u5.b_2) events.get(i2);
            sb.append(event.a);
            if (i2 < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursor = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Rows are grouped into a set per event id, creating the set on first sight.
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new u5.f_2(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            cursor.close();
        }
        // ListIterator.set swaps each event that has metadata for a rebuilt copy in the same slot,
        // so list order is kept. Events with no metadata rows stay as loaded.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            u5.b_2 event = (u5.b_2) listIterator.next();
            long eventId = event.a;
            if (hashMap.containsKey(eventId)) {
                l2.e metadata = event.c.c();
                for (u5.f_2 entry : (Set<u5.f_2>) hashMap.get(eventId)) {
                    metadata.a(entry.a, entry.b);
                }
                listIterator.set(new u5.b_2(eventId, event.b, metadata.d()));
            }
        }
        return events;
    }

    @Override
    public void onBoundsChanged(RectF bounds, View view) {
        // The view is held only through a WeakReference. If it has been collected, the drawable
        // still moves but nothing is invalidated.
        WeakReference weakReference = (WeakReference) this.second;
        PositionedDrawable drawable = (PositionedDrawable) this.first;
        // Only the top-left corner of the bounds is used. Width and height do not affect the
        // drawable here.
        drawable.setPosition(bounds.left, bounds.top);
        View view2 = (View) weakReference.get();
        if (view2 != null) {
            view2.invalidate();
        }
    }

    @Override
    public void onGiftClicked(float x, float y, int position, View view) {
        GiftPickerSheet sheet = (GiftPickerSheet) this.first;
        GiftPickerState state = (GiftPickerState) this.second;
        // The adapter is read at position - 1, so position 1 maps to item 0. A null item or a
        // non-StarGift object ends the click with no effect.
        GiftListItem item = sheet.adapter.getItem(position - 1);
        if (item == null) return;
        Object tLObject = item.object;
        if (!(tLObject instanceof TL_stars.StarGift)) return;
        TL_stars.StarGift starGift = (TL_stars.StarGift) tLObject;
        boolean forSale = item.forSale;
        // A gift with a non-empty gift_address is refused with an alert when restrictOnchainGifts
        // is set. This check comes first, so it wins over the resale branch.
        if (!TextUtils.isEmpty(starGift.gift_address) && sheet.restrictOnchainGifts) {
            AlertDialog.Builder builder = new AlertDialog.Builder(0, sheet.getContext(), sheet.resourcesProvider);
            String str = LocaleController.getString(2131749792, null);
            AlertDialog alert = builder.dialog;
            alert.title = str;
            alert.message = LocaleController.getString(2131749793, null);
            LayoutFactory.addButtonAndShow(null, 2131747831, builder, null);
        } else if (forSale && (starGift instanceof TL_stars.TL_starGiftUnique)) {
            AlertDialog progressDialog = new AlertDialog(AlertDialog.TYPE_PROGRESS, sheet.getContext(), null);
            progressDialog.showDelayed(400L);
            long userId = UserConfig.getInstance(sheet.currentAccount).getUserId();
            CurrencyType currencyState = ((TL_stars.TL_starGiftUnique) item.object).resale_ton_only ? CurrencyType.TON : CurrencyType.STARS;
            ResaleController resaleController = ResaleController.getInstance(sheet.currentAccount, currencyState);
            resaleController.open((TL_stars.TL_starGiftUnique) item.object, userId, null, true, new ResaleResultCallback(sheet, progressDialog, currencyState, (TL_stars.TL_starGiftUnique) item.object, userId));
        } else if (!forSale) {
            ArrayList<TL_stars.SavedStarGift> savedStarGiftList = state.source.gifts;
            int size = savedStarGiftList.size();
            int i = 0;
            TL_stars.SavedStarGift savedStarGift = null;
            while (true) {
                // Running past the end leaves savedStarGift null, so a gift missing from the list
                // skips the time check and is selected directly.
                if (i >= size) {
                    savedStarGift = null;
                    break;
                }
                savedStarGift = savedStarGiftList.get(i);
                i++;
                if (savedStarGift.gift == starGift) break;
            }
            // If can_craft_at is set and still ahead of the server clock, an alert shows the
            // formatted date and the method returns without selecting or dismissing.
            if (savedStarGift != null && savedStarGift.can_craft_at > 0 && ConnectionsManager.getInstance(sheet.currentAccount).getCurrentTime() < savedStarGift.can_craft_at) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(sheet.getContext());
                String str2 = LocaleController.getString(2131749755, null);
                AlertDialog alert2 = builder2.dialog;
                alert2.title = str2;
                alert2.message = AndroidUtilities.formatMarkup(LocaleController.formatString(null, null, 2131749756, LocaleController.formatDate(savedStarGift.can_craft_at, true)));
                LayoutFactory.addButtonAndShow(null, 2131747831, builder2, null);
                return;
            }
            sheet.selectCallback.run(starGift);
            sheet.dismiss();
        } else {
            sheet.selectCallback.run(starGift);
            sheet.dismiss();
        }
    }

    @Override
    public void call() {
        IStartCarApp iStartCarApp = (IStartCarApp) this.first;
        Intent intent = (Intent) this.second;
        int i = CarAppNotificationBroadcastReceiver.a;
        // Hands the stored intent to the car app starter unchanged.
        iStartCarApp.startCarApp(intent);
    }

    @Override
    public int d(Object info) {
        Context context = (Context) this.first;
        d2.v format = (d2.v) this.second;
        t2.o_2 codecInfo = (t2.o_2) info;
        String str = codecInfo.b;
        if ((!str.equals(format.s) && !str.equals(t2.w_2.c(format))) || !codecInfo.c(context, format, false)) {
            return 0;
        }
        return codecInfo.d(format) ? 1 : 0;
    }

    @Override
    public e3.o_2[] e(Uri uri, Map requestHeaders) {
        w2.p_2 factory = (w2.p_2) this.first;
        d2.v format = (d2.v) this.second;
        return new e3.o_2[]{factory.c.h(format) ? new b4.i_2(factory.c.f(format), null) : new m3.a_2(format)};
    }

    @Override
    public void onPasswordCheck(TLRPC.TL_inputCheckPasswordSRP srp) {
        ((TwoStepHelper) this.first).checkPassword(false, 0L, srp, (TwoStepVerificationActivity) this.second);
    }

    @Override
    public void onDialogButtonClick(AlertDialog dialog, int which) {
        switch (this.tag) {
            case 0:
                ((BoostCallback) this.first).run((TLRPC.TL_premiumGiftCodeOption) this.second);
                return;
            // Joins the stored ids with ", ", for example ["1","2"] becomes "1, 2". It copies the
            // result to the clipboard and confirms with a bulletin.
            case 7:
                ArrayList<String> ids = (ArrayList) this.first;
                ChatActivity chatActivity = (ChatActivity) this.second;
                AndroidUtilities.copyToClipboard(TextUtils.join(", ", ids));
                BulletinFactory.of(chatActivity).createCopied("Все ID эмодзи скопированы").show();
                return;
            case 8:
                final FakeProfileAction action = (FakeProfileAction) this.first;
                final EditText input = (EditText) this.second;
                // A null getText becomes "", so each kind below stores trimmed text and reloads
                // the host view.
                final String text = input.getText() != null ? input.getText().toString() : "";
                switch (action.kind) {
                    case 1: {
                        SupportFragment supportFragment = action.host;
                        supportFragment.getClass();
                        VrgSettings.getPrefs().edit().putString("fake_profile_phone", text != null ? text.trim() : "").apply();
                        supportFragment.reloadCurrentView();
                        break;
                    }
                    case 2: {
                        SupportFragment supportFragment2 = action.host;
                        supportFragment2.getClass();
                        String clean = text != null ? text.trim() : "";
                        // Only one leading "@" is removed, so "@@name" is stored as "@name".
                        if (clean.startsWith("@")) {
                            clean = clean.substring(1);
                        }
                        VrgSettings.getPrefs().edit().putString("fake_profile_username", clean).apply();
                        supportFragment2.reloadCurrentView();
                        break;
                    }
                    case 3: {
                        SupportFragment supportFragment3 = action.host;
                        supportFragment3.getClass();
                        VrgSettings.getPrefs().edit().putString("fake_profile_bio", text != null ? text.trim() : "").apply();
                        supportFragment3.reloadCurrentView();
                        break;
                    }
                    // Any kind other than 1 to 3 writes the gifts key. It also shows a bulletin,
                    // because this value is seen only after the profile is reopened.
                    default: {
                        SupportFragment supportFragment4 = action.host;
                        VrgSettings.getPrefs().edit().putString("fake_profile_gifts", text != null ? text.trim() : "").apply();
                        supportFragment4.reloadCurrentView();
                        BulletinFactory.of(supportFragment4)
                                .createSimple(R.raw.info, 36, "Откройте профиль заново, чтобы увидеть подарки")
                                .show();
                        break;
                    }
                }
                return;
            case 9:
                SettingsSectionFragment sectionFragment = (SettingsSectionFragment) this.first;
                EditText titleInput = (EditText) this.second;
                sectionFragment.getClass();
                // The trimmed title is stored, and the list refreshes without losing its scroll
                // position.
                VrgSettings.getPrefs().edit().putString("title_custom_text", titleInput.getText().toString().trim()).apply();
                sectionFragment.refreshKeepingScroll();
                return;
            case 10:
                LinkOpener.open((Context) this.first, (String) this.second);
                return;
            case 11:
                LimitSettingsFragment limitFragment = (LimitSettingsFragment) this.first;
                NumberInput editText = (NumberInput) this.second;
                // Text such as "abc" or an empty field makes parseInt throw. The field shakes, the
                // error is logged and the dialog stays open. "25" is applied to the fragment and
                // the picker before the dismiss.
                String value = editText.getText().toString().trim();
                try {
                    int parseInt = Integer.parseInt(value);
                    limitFragment.applyLimit(parseInt);
                    limitFragment.limitPicker.setValue(parseInt);
                } catch (Throwable th) {
                    AndroidUtilities.shakeView(editText);
                    FileLog.log(th);
                    return;
                }
                dialog.dismiss();
                return;
            case 12:
                NameEditText editText2 = (NameEditText) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                CharSequence text2 = editText2.getText();
                // No trim is applied despite the variable name, so spaces count toward length.
                // Lengths 1 to 12 pass, while "" or 13 characters shake the field and keep the
                // dialog open.
                String trim = text2.toString();
                if (trim.length() <= 0 || trim.length() > 12) {
                    AndroidUtilities.shakeView(editText2);
                    return;
                } else {
                    callback.run(trim);
                    dialog.dismiss();
                    return;
                }
            default:
                WalletSheet walletSheet = (WalletSheet) this.first;
                ItemCell cell = (ItemCell) this.second;
                // The pressed button switches to its loading state. The wallet task with tag 1
                // runs once the controller finishes loading, and the dialog is not dismissed here.
                DialogButton button = dialog.getButton(which, true, true);
                button.showLoading();
                int account = walletSheet.account;
                WalletTask walletTask = new WalletTask(walletSheet, button, cell, 1);
                WalletController wallet = WalletController.getInstance(account);
                wallet.load(new WalletReadyCallback(account, walletTask, wallet));
                return;
        }
    }

    @Override
    public Object s1(la.u_2 container) {
        String str = (String) this.first;
        t9.a_2 component = (t9.a_2) this.second;
        try {
            Trace.beginSection(str);
            return component.f.s1(container);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public Object i() {
        switch (this.tag) {
            // Deletes the given event ids in one statement. When the iterable is empty, no
            // statement is compiled.
            case 18:
                t5.e uploader = (t5.e) this.first;
                Iterable ids = (Iterable) this.second;
                u5.g_2 store = (u5.g_2) uploader.c;
                store.getClass();
                if (ids.iterator().hasNext()) {
                    String str = "DELETE FROM events WHERE _id in " + u5.g_2.g(ids);
                    store.a().compileStatement(str).execute();
                }
                return null;
            default:
                // For each map entry, calls the store's e with the value as an int, INVALID_PAYLOD
                // and the key as a string. It returns null like the other branch.
                t5.e uploader2 = (t5.e) this.first;
                Iterator it = ((HashMap) this.second).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    ((u5.g_2) uploader2.i).e(((Integer) entry.getValue()).intValue(), q5.c_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public void onGiftSelected(Object item, Object view, Number position, Serializable x, Serializable y) {
        SupportGiftItemsActivity supportGiftItemsActivity = (SupportGiftItemsActivity) this.first;
        GiftCard giftCard = (GiftCard) this.second;
        GiftListItem gift = (GiftListItem) item;
        View cell = (View) view;
        // Toggles the selection. Clicking the already selected gift, for example 42 then 42,
        // clears it to 0, while clicking 7 selects 7. The card is enabled only for a nonzero id.
        supportGiftItemsActivity.selectedGiftId = supportGiftItemsActivity.selectedGiftId == ((TL_stars.SavedStarGift) gift.object).gift.id ? 0L : ((TL_stars.SavedStarGift) gift.object).gift.id;
        giftCard.setEnabled(supportGiftItemsActivity.selectedGiftId != 0);
        // Re-checks the sibling GiftCells so only the one matching the new id stays checked. A
        // cell without a ViewGroup parent updates nothing.
        if (cell.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) cell.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof GiftCell) {
                    GiftCell giftCell = (GiftCell) child;
                    giftCell.setChecked(supportGiftItemsActivity.selectedGiftId == giftCell.getGiftId(), true);
                }
            }
        }
    }

    @Override
    public void onUniqueGiftTransferred(TL_stars.TL_starGiftUnique tL_starGiftUnique, long peerId, boolean success) {
        GiftTransferHandler handler = (GiftTransferHandler) this.first;
        TL_stars.SavedStarGift savedStarGift = (TL_stars.SavedStarGift) this.second;
        GiftItemsActivity giftItemsActivity = handler.activity;
        // The saved gift is removed from the adapter and the list refreshed before any bulletin,
        // so it disappears whoever received it.
        handler.adapter.gifts.remove(savedStarGift);
        handler.refresh(true);
        int account = handler.account;
        // A transfer to the current user gets a bulletin built from the gift title, " #" and the
        // number passed to ha.d.o with ','. Any other peer gets their display name instead.
        // Neither bulletin can be swiped away.
        if (peerId == UserConfig.getInstance(account).getUserId()) {
            BulletinFactory bulletins = BulletinFactory.of(giftItemsActivity.fragment);
            TLRPC.Document document = tL_starGiftUnique.getDocument();
            String str = LocaleController.getString(2131752887, null);
            StringBuilder sb = new StringBuilder();
            sb.append(tL_starGiftUnique.title);
            sb.append(" #");
            Bulletin toast = bulletins.createDocument(document, str, LocaleController.formatString(null, null, 2131752888, ha.d.o(tL_starGiftUnique.num, ',', sb)));
            toast.hideable = false;
            toast.show();
        } else {
            Bulletin toast2 = BulletinFactory.of(giftItemsActivity.fragment)
                    .createDocument(tL_starGiftUnique.getDocument(), LocaleController.getString(2131752885, null), LocaleController.formatString(null, null, 2131752886, PeerNames.getName(account, peerId)));
            toast2.hideable = false;
            toast2.show();
        }
        // The drawer is rebuilt only while a LaunchActivity instance exists, and is skipped
        // otherwise.
        LaunchActivity activity = LaunchActivity.instance;
        if (activity != null) {
            activity.drawerLayout.rebuild(true);
        }
    }
}
