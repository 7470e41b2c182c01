/*
 * Holds a kind code and two untyped slots; when run, it casts them to the types that kind expects
 * and performs one deferred step. The steps include drawing, removing overlay views, applying
 * loaded card or web data, showing bulletins and dialogs, finishing a fragment, counting down
 * loads, and updating search, history, browser and giveaway state. Callers must pair each kind
 * with matching target and argument types, because a mismatch only shows up as a
 * ClassCastException when the task runs. Any kind outside 0 to 28 falls to the default case, which
 * treats the target as a BoostSheet.
 */
package org.telegram.ui.Wallet;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.ViewGroup;

import app.vrgclient.messenger.beta.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.boost.ui.BoostCallback;
import boosts.BoostSheet;
import org.telegram.ui.ListReceiver;
import loading.LoadingProgress;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppConfig;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocalCache;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.RequestHandler;
import org.telegram.messenger.ResultListener;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.AdapterListView;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ShareAlert;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.DialogClickAction;
import org.telegram.ui.GameShareDelegate;
import org.telegram.ui.GameWebActivity;
import org.telegram.ui.LoadCounter;
import org.telegram.ui.LoaderCallback;
import org.telegram.ui.WallpaperSearchAdapter;
import org.telegram.ui.WallpapersListActivity;
import org.telegram.ui.ad_2;
import org.telegram.ui.web.BotWebViewContainer.BotWebViewProxy;

/**
 * Runs one of several deferred actions, chosen by {@code type}, on a target and an argument.
 */
public final class WalletTask implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;

    public WalletTask(int v, Object target, Object argument) {
        this.type = v;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Kinds 0 and 1 draw onto the passed Canvas through WalletDrawView's two static
                // entry points.
                WalletDrawView.superOnDrawScaled((WalletDrawView) target, (Canvas)argument);
                break;
            case 1:
                WalletDrawView.superOnDrawPlain((WalletDrawView) target, (Canvas) argument);
                break;
            case 2:
                {
                // The argument is the parent ViewGroup, and the popup's overlay view is removed
                // from it.
                OverlayPopup popup = (OverlayPopup) target;
                Object v = argument;
                ((ViewGroup)v).removeView(popup.overlayView);
                break;
                }
            case 3:
                // Forwards the transaction to WalletEngine2's static notifier together with the
                // given listener.
                WalletEngine2.notifyTransaction((ResultListener) this.target, (TL_wallet.walletTransaction) this.argument);
                break;
            case 4:
                {
                CardEditor editor = (CardEditor) target;
                TLRPC.UserFull userFull = (TLRPC.UserFull) argument;
                // Skipped while the editor ignores updates or when no user info arrived; a user
                // without a wallet card gets a fresh empty card, so setCard is always handed a
                // non-null card.
                if (!editor.ignoreUpdates && userFull != null) {
                    TL_wallet.card walletCard = userFull.wallet_card;
                    if (walletCard == null) {
                        walletCard = new TL_wallet.card();
                    }
                    editor.setCard(walletCard);
                }
                break;
            }
            case 5:
                {
                CardSetupActivity setupActivity = (CardSetupActivity) target;
                org.telegram.ui.ActionBar.BaseFragment previous = (org.telegram.ui.ActionBar.BaseFragment) argument;
                // The success bulletin is shown only when the argument is a WalletActivity that
                // can currently show bulletins; the setup fragment finishes in every case.
                if ((previous instanceof WalletActivity)) {
                    if (BulletinFactory.canShowBulletin(previous)) {
                        BulletinFactory.of(previous).createSimpleBulletin(R.raw.contact_check, LocaleController.getString(2131743089, null), LocaleController.getString(2131743088, null)).show();
                    }
                }
                setupActivity.finishFragment();
                break;
        }
            case 6:
        {
            WalletEntry entry = (WalletEntry) argument;
            WalletListActivity activity = (WalletListActivity) target;
            // The entry applies itself before the list adapter is refreshed, so the redraw sees
            // its new state.
            entry.apply();
            activity.listView.adapter.update(true);
            break;
        }
            case 7:
        {
            WalletListActivity listActivity = (WalletListActivity) target;
            Track track = (Track) argument;
            // Builds a two-button confirmation. The negative button has no listener; only the
            // positive button acts, through DialogClickAction kind 24 carrying the activity and
            // the track.
            AlertDialog.Builder builder = new AlertDialog.Builder(0, listActivity.getParentActivity(), listActivity.getResourceProvider());
            String title = LocaleController.getString(2131743131, null);
            org.telegram.ui.ActionBar.AlertDialog dialog = builder.dialog;
            dialog.title = title;
            dialog.message = LocaleController.getString(2131743133, null);
            builder.setNegativeButton(LocaleController.getString(2131752589, null), null);
            builder.setPositiveButton(LocaleController.getString(2131743136, null), new DialogClickAction(24, listActivity, track));
            builder.highlightButton(-1);
            builder.show();
            break;
        }
            case 8:
        {
            org.telegram.ui.ActionBar.AlertDialog[] dialogs = (org.telegram.ui.ActionBar.AlertDialog[]) target;
            Runnable action = (Runnable) argument;
            // The dialog held in element 0 is dismissed before the action runs.
            dialogs[0].dismiss();
            action.run();
            break;
        }
            case 9:
        {
            // Same removal as kind 2, but for the hint popup's view.
            HintPopup popup = (HintPopup) target;
            Object v = argument;
            ((ViewGroup)v).removeView(popup.hintView);
            break;
        }
            case 10:
        {
            LoadCounter counter = (LoadCounter) target;
            int[] arr = (int[]) argument;
            // getClass() only dereferences counter, so a null target fails before the shared count
            // changes.
            counter.getClass();
            // Each run subtracts one from a shared count, and only the run that reaches exactly
            // zero reports the load finished. If arr[0] starts at 3, the third run brings it to 0
            // and calls onLoadFinished(true); a count already at 0 drops to -1 and never fires.
            int i = arr[0] - 1;
            arr[0] = i;
            if (i == 0) {
                counter.fragment.onLoadFinished(true);
                break;
            } else {
                return;
            }
        }
            case 11:
        {
            WallpaperSearchAdapter adapter = (WallpaperSearchAdapter) target;
            String str = (String) argument;
            // Both result lists are emptied and the searching flag is set before the search
            // starts. The query is recorded afterwards, and the adapter's reference to its
            // scheduled search runnable is dropped once that runnable has run.
            adapter.results.clear();
            adapter.extraResults.clear();
            adapter.searching = true;
            adapter.searchImages(str, "", true);
            adapter.lastSearchQuery = str;
            adapter.update();
            adapter.searchRunnable = null;
            break;
        }
            case 12:
        {
            WallpaperSearchAdapter adapter = (WallpaperSearchAdapter) target;
            TLObject tl = (TLObject) argument;
            TLRPC.TL_contacts_resolvedPeer object = (TLRPC.TL_contacts_resolvedPeer) tl;
            WallpapersListActivity stateFlowListener = adapter.activity;
            // Resolved users and chats go into the controller and into storage before the search
            // is issued again. The pending query is consumed, so it is null by the time
            // searchImages runs.
            MessagesController.getInstance(WallpapersListActivity.currentAccountOf(stateFlowListener)).putUsers(object.users, false);
            MessagesController.getInstance(WallpapersListActivity.accountOf(stateFlowListener)).putChats(object.chats, false);
            stateFlowListener.getMessagesStorage().putUsersAndChats(object.users, object.chats, true, true);
            String x = adapter.pendingSearchQuery;
            adapter.pendingSearchQuery = null;
            adapter.searchImages(x, "", false);
            break;
        }
            case 13:
        {
            GameShareDelegate delegate = (GameShareDelegate) target;
            String object = (String) argument;
            GameWebActivity activity = delegate.activity;
            Activity parentActivity = activity.getParentActivity();
            MessageObject chatMessage = activity.message;
            // Nothing happens without a parent activity. "share_game" and "share_score" set
            // whether the score is included; any other message leaves that flag as it was and
            // still opens the share alert.
            if (parentActivity != null) {
                if (BuildVars.LOGS_ENABLED) {
                    FileLog.log(object);
                }
                switch (object) {
                    case "share_game":
                        chatMessage.shareRequest.with_my_score = false;
                        break;
                    case "share_score":
                        chatMessage.shareRequest.with_my_score = true;
                        break;
                    default:
                        break;
                }
                activity.showDialog(ShareAlert.create(activity.getParentActivity(), chatMessage, null, false, activity.shareUrl));
            }
            break;
        }
            case 14:
        {
            org.telegram.ui.web.WebViewSheet sheet = (org.telegram.ui.web.WebViewSheet) target;
            org.telegram.ui.web.BrowserTab tab = (org.telegram.ui.web.BrowserTab) argument;

            LoadingProgress loadingBadgeStats = sheet.progress;
            // The progress is marked done and updated before the tab opens.
            loadingBadgeStats.done = true;
            loadingBadgeStats.update();
            sheet.open(tab);
            break;
        }
            case 15:
        {
            BotWebViewProxy botWebViewProxy = (BotWebViewProxy) target;
            ArrayList arrayList = (ArrayList) argument;

            org.telegram.ui.web.WebViewSheet sheet;
            // The proxy, the sheet and the container may each be null, and the items are set only
            // when all three exist.
            if (botWebViewProxy != null && (sheet = botWebViewProxy.sheet) != null) {
                org.telegram.ui.web.BrowserContainer container = sheet.container;
                if (container != null) {
                    container.setItems(arrayList);
                }
            }
            break;
        }
            case 16:
        {
            ArrayList list = (ArrayList) target;
            LongSparseArray array = (LongSparseArray) argument;
            // Loaded entries are inserted at the front, ahead of anything already present. The id
            // map takes every key and value from the sparse array, overwriting ids that already
            // exist.
            BrowserHistoryStore.instance.entries.addAll(0, list);
            for (int i = 0; i < array.size(); i++) {
                BrowserHistoryStore.instance.entriesById.put(array.keyAt(i), (org.telegram.ui.web.HistoryEntry) array.valueAt(i));
            }
            // The store is flagged as loaded and no longer loading before the callbacks run, so
            // any callback that queries it sees the finished state.
            BrowserHistoryStore.instance.loaded = true;
            BrowserHistoryStore.instance.loading = false;
            ArrayList callbacks = BrowserHistoryStore.instance.callbacks;
            if (callbacks != null) {
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    ((ResultListener) callbacks.get(i)).onResult(list);
                }
                // Every waiting callback receives the same loaded list once; because the list is
                // then cleared, later waiters are not called from here.
                BrowserHistoryStore.instance.callbacks = null;
            }
            break;
        }
            case 17:
        {
            LoaderCallback callback = (LoaderCallback) target;
            ArrayList arr = (ArrayList) argument;

            // The fragment's items are replaced wholesale and loading is cleared; the adapter
            // refresh is skipped when the list view has not been created.
            org.telegram.ui.web.HistoryListFragment fragment = (org.telegram.ui.web.HistoryListFragment) callback.target;
            ArrayList alertList = fragment.items;
            alertList.clear();
            alertList.addAll(arr);
            fragment.loading = false;
            AdapterListView listAdapter = fragment.listView;
            if (listAdapter != null) {
                listAdapter.adapter.update(true);
                break;
            }
            break;
        }
            case 18:
        {
            org.telegram.ui.ActionBar.MenuItemView item = (org.telegram.ui.ActionBar.MenuItemView) this.target;
            org.telegram.ui.web.WebPreviewLoader chipRecognizer = (org.telegram.ui.web.WebPreviewLoader) this.argument;

            // The item is enabled only when the loader has a result, and it fades to half opacity
            // when disabled.
            item.setEnabled(chipRecognizer.getResult() != null);
            item.animate().alpha(item.isEnabled() ? 1 : 0.5f);
            break;
        }
            case 19:
        {
            org.telegram.ui.web.WebBrowserBase base = (org.telegram.ui.WebBrowserActivity) this.target;
            Object object = this.argument;
            Integer value = (Integer) object;

            Integer progress = value;
            // The Integer is passed on unchanged to the browser's progress listener.
            base.progressListener.onProgress(progress);
            break;
        }
            case 20:
        {
            org.telegram.ui.web.WebSettingsActivity settings = (org.telegram.ui.web.WebSettingsActivity) this.target;
            String string = (String) this.argument;
            MessagesController controller = settings.getMessagesController();
            controller.getClass();
            // Builds a request with delete set for the given url and sends it; the settings list
            // refreshes right away instead of waiting for the response.
            TL_account.toggleWebBrowserSettingsException setException = new TL_account.toggleWebBrowserSettingsException();
            setException.url = string;
            setException.delete = true;
            controller.getConnectionsManager().sendRequestTyped(setException, new RequestHandler(controller, 3));
            settings.listView.adapter.update(true);
            break;
        }
            case 21:
        {
            org.telegram.ui.web.WebPreviewLoader loader = (org.telegram.ui.web.WebPreviewLoader) this.target;
            TLObject object = (TLObject) this.argument;

            int currentAccount = loader.currentAccount;
            loader.loaded = true;
            // A messages_webPage contributes its users, its chats and its inner page. A bare
            // TL_webPage is kept only when its cached_page is a TL_iv.TL_page, and any other
            // response clears the page. For example, a TL_webPage whose cached_page is null
            // becomes null here.
            if ((object instanceof TLRPC.TL_messages_webPage)) {
                TLRPC.TL_messages_webPage TLMessWebPageObject = (TLRPC.TL_messages_webPage) object;
                MessagesController.getInstance(currentAccount).putUsers(TLMessWebPageObject.users, false);
                MessagesController.getInstance(currentAccount).putChats(TLMessWebPageObject.chats, false);
                loader.webPage = TLMessWebPageObject.webpage;
            } else if ((object instanceof TLRPC.TL_webPage)) {
                TLRPC.WebPage webPage = (TLRPC.TL_webPage) object;
                if (!(webPage.cached_page instanceof TL_iv.TL_page)) {
                    webPage = null;
                }
                loader.webPage = webPage;
            } else {
                loader.webPage = null;
            }
            TLRPC.WebPage component1 = loader.webPage;
            // A page without cached_page is dropped, wherever it came from, so onReady only ever
            // sees a page that has cached content.
            if (component1 != null && component1.cached_page == null) {
                loader.webPage = null;
            }
            // onReady runs only while AppConfig.paused is false and a page exists; finishLoading
            // runs in every case, after loaded was already set to true above.
            if (!AppConfig.paused) {
                if (loader.webPage != null) {
                    org.telegram.ui.ActionBar.ActionCallback l = loader.onReady;
                    if (l != null) {
                        l.run();
                    }
                }
            }

            loader.finishLoading();
            break;
        }
            case 22:
        {
            ((org.telegram.ui.web.WebPreviewLoader) this.target).pendingTasks.remove((WalletTask) this.argument);
            break;
        }
            // Removes the task passed as the argument from the loader's pending list.
            case 23:
        {
            d2.v value = (d2.v) this.argument;
            p2.d reference = (p2.d) this.target;
            p2.e manager = reference.d;
            // Acts only when manager.F is nonzero and reference.c is false. In that case it stores
            // the result of b(...) in reference.b and adds the reference to manager.x; getClass()
            // fails early if J is null.
            if (manager.F != 0) {
                if (!reference.c) {
                    Looper looper = manager.J;
                    looper.getClass();
                    reference.b = reference.d.b(looper, reference.a, value, false);
                    manager.x.add(reference);
                }
            }
            break;
        }
            // Kinds 24 and 27 pass the list straight to the receiver's onLoaded, and kind 25
            // passes the error to onError.
            case 24:
        {
            ((ListReceiver) this.target).onLoaded((ArrayList) this.argument);
            break;
        }
            case 25:
        {
            BoostCallback myTask = (BoostCallback) this.target;
            TLRPC.TL_error tl_error = (TLRPC.TL_error) this.argument;

            myTask.onError(tl_error);
            break;
        }
            case 26:
        {
            LocalCache cache = (LocalCache) this.target;
            Object listener = this.argument;
            HashMap items = cache.snapshot();
            // An empty snapshot posts nothing, so the listener is never called with an empty map;
            // otherwise delivery is posted to the UI thread through ResultDispatch kind 1.
            if (!items.isEmpty()) {
                AndroidUtilities.runOnUIThread(new org.telegram.ui.Components.ResultDispatch((ResultListener) listener, items, 1));
            }
            break;
        }
            case 27:
        {
            ((ListReceiver) this.target).onLoaded((ArrayList) this.argument);
            break;
        }
            case 28:
        {
            ChatActivity chatActivity = (ChatActivity) this.target;
            Object object = this.argument;
            TL_stars.TL_starsGiveawayOption starsGiveawayOption = (TL_stars.TL_starsGiveawayOption) object;

            BulletinFactory factory = BulletinFactory.of(chatActivity);
            long stars = starsGiveawayOption.stars;
            // The star count selects the plural form of the info line, with ',' passed to the
            // formatter, and the bulletin stays up for 5000 ms.
            Bulletin bulletin = factory.createSimpleBulletin(R.raw.stars_send, LocaleController.getString(2131745092, null), AndroidUtilities.formatMarkup(LocaleController.formatPluralString("StarsGiveawaySentPopupInfo", (int) stars, ',')));
            bulletin.j = 5000;
            bulletin.present(true);
            break;
        }
        default:
        {
            BoostSheet sheet = (BoostSheet) this.target;
            TL_stories.PrepaidGiveaway giveaway = (TL_stories.PrepaidGiveaway) this.argument;

            // getClass() only dereferences sheet, so a null target fails before anything is
            // posted.
            sheet.getClass();
            // Posts notification 191 on the currently selected account, with the sheet's peer,
            // TRUE and the giveaway as arguments.
            NotificationCenter.getInstance(UserConfig.selectedAccount).postNotification(new Object[] {sheet.peer, Boolean.TRUE, giveaway}, ad_2.PREPAID_GIVEAWAY_PICKED);
            break;
        }
        }

    }
}
