package joinrequests;

import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.FrameLayout;

import callbacks.HideJoinRequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.r3_2;
import org.telegram.messenger.si;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.f7_2;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.g5_2;
import org.telegram.ui.Cells.ImporterCell;
import org.telegram.ui.Components.ik0;
import org.telegram.ui.Components.oi0;
import org.telegram.ui.Components.xz;
import org.telegram.ui.Components.yv0;
import org.telegram.ui.cw0;

import app.boost.ui.SwitchRunnable;

public abstract class JoinRequestsList implements g5_2 {
    public final si controller;
    public TLRPC.TL_chatInviteImporter selectedImporter;
    public FrameLayout container;
    public xz memberRequestView;
    public final BaseFragment fragment;
    public final boolean hasActionBar;
    public yv0 emptyView;
    public yv0 emptySearchView;
    public ik0 listContainer;
    public final boolean isChannel;
    public final long dialogId;
    public final ArrayList<TLRPC.TL_chatInviteImporter> importers = new ArrayList<>();
    public final LongSparseArray<TLRPC.User> usersById = new LongSparseArray<>();
    public boolean hasMore = true;
    public final int account;
    public final FrameLayout parent;
    public String query;
    public JoinRequestsDelegate listener;
    public boolean loading;
    public boolean loadingMore;
    public int requestId;

    public boolean popupMode;
    public boolean searchMode;
    public boolean showHeader;

    public final ArrayList<TLRPC.TL_chatInviteImporter> searchResults = new ArrayList<>();
    public JoinRequestsTask searchRunnable;

    public final JoinRequestsAdapter adapter = new JoinRequestsAdapter(this);

    public boolean useCache = true;
    public boolean animate = true;

    public final JoinRequestsTask hideAction = new JoinRequestsTask(this, 0);
    public final oi0 listListener = new oi0(this, 16);

    public JoinRequestsList(BaseFragment fragment, FrameLayout parent, long dialogId, boolean hasActionBar) {
        this.fragment = fragment;
        this.parent = parent;
        this.dialogId = dialogId;
        this.account = fragment.getCurrentAccount();
        this.isChannel = r3_2.U(account, dialogId);
        this.hasActionBar = hasActionBar;
        this.controller = si.b(account);
    }

    public static void setViewVisible(View view, boolean visible, boolean animated) {
        if (view == null) return;
        boolean currentVisible = view.getVisibility() == View.VISIBLE;
        float targetAlpha = visible ? 1f : 0f;
        if (visible == currentVisible && targetAlpha == view.getAlpha()) return;
        if (animated) {
            if (visible) view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate()
                    .alpha(targetAlpha)
                    .setDuration(150)
                    .withEndAction(visible ? null : () -> view.setVisibility(View.INVISIBLE))
                    .start();
        } else {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final xz getMemberRequestView() {
        if (memberRequestView == null) {
            memberRequestView = new xz(fragment.getParentActivity(), fragment.getResourceProvider());
            memberRequestView.setAlpha(0.0f);
            if (animate) {
                f7_2.h(Theme.d6, memberRequestView, fragment.getResourceProvider());
            }
            memberRequestView.e(Theme.d6, Theme.a7, -1);
            memberRequestView.setViewType(15);

            memberRequestView.setMemberRequestButton(isChannel);
        }
        return memberRequestView;
    }

    public final yv0 getEmptyView() {
        if (emptyView == null) {
            emptyView = new yv0(fragment.getParentActivity(), null, 16, fragment.getResourceProvider());
            int title = isChannel ? 2131748146 : 2131748195;
            int description = isChannel ? 2131748145 : 2131748194;

            emptyView.d.setText(LocaleController.M0(title, null));
            emptyView.e.setText(LocaleController.M0(description, null));
            emptyView.setAnimateLayoutChange(true);
            emptyView.setVisibility(View.GONE);
        }
        return emptyView;
    }

    public final yv0 getEmptySearchView() {
        if (emptySearchView == null) {
            emptySearchView = new yv0(fragment.getParentActivity(), null, 1, fragment.getResourceProvider());
            if (animate) {
                f7_2.h(Theme.d6, emptySearchView, fragment.getResourceProvider());
            }
            emptySearchView.d.setText(LocaleController.M0(2131748167, null));
            emptySearchView.e.setText(LocaleController.M0(2131745807, null));
            emptySearchView.setAnimateLayoutChange(true);
            emptySearchView.setVisibility(View.GONE);
        }
        return emptySearchView;
    }

    public final void hideJoinRequest(TLRPC.TL_chatInviteImporter importer, boolean approved) {
        final TLRPC.User user = usersById.get(importer.user_id);
        if (user == null) return;

        TLRPC.TL_messages_hideChatJoinRequest req = new TLRPC.TL_messages_hideChatJoinRequest();
        req.approved = approved;
        req.peer = MessagesController.s1(account).j1(-dialogId);
        req.user_id = MessagesController.s1(account).q1(user);

        ConnectionsManager.getInstance(account).sendRequest(req, new HideJoinRequestCallback(this, importer, approved, user, req));
    }

    public final void loadImporters() {
        boolean request = true;
        if (useCache) {
            TLRPC.TL_messages_chatInviteImporters importers = (TLRPC.TL_messages_chatInviteImporters) controller.a.get(dialogId);
            if (importers != null) {
                searchMode = true;
                applyImporters(importers, null, true, true);
                request = false;
            }
        }
        AndroidUtilities.g3(new cw0(6, this, request));
    }

    public void updateVisibility(String query, boolean force, boolean animated) {
        boolean isEmpty = TextUtils.isEmpty(query);
        boolean showList;

        if (isEmpty) {
            showList = !searchResults.isEmpty() || force;
            if (emptyView != null) {
                emptyView.setVisibility(showList ? View.INVISIBLE : View.VISIBLE);
            }
            if (emptySearchView != null) {
                emptySearchView.setVisibility(View.INVISIBLE);
            }
        } else {
            showList = !importers.isEmpty() || force;
            if (emptyView != null) {
                emptyView.setVisibility(View.INVISIBLE);
            }
            if (emptySearchView != null) {
                emptySearchView.setVisibility(showList ? View.INVISIBLE : View.VISIBLE);
            }
        }

        setViewVisible(this.listContainer, showList, true);

        if (searchResults.isEmpty()) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (emptySearchView != null) {
                emptySearchView.setVisibility(View.INVISIBLE);
            }
            setViewVisible(memberRequestView, false, false);
            if (popupMode && hasActionBar) {
                fragment.getActionBar().s().i(true);
            }
        }
    }

    public final void applyImporters(TLRPC.TL_messages_chatInviteImporters inviteImporters, String query, boolean clear, boolean fromCache) {
        // whether the trailing loading row was shown before this update
        final boolean wasEmpty = !importers.isEmpty() && hasMore;

        for (int i = 0; i < inviteImporters.users.size(); ++i) {
            TLRPC.User user = inviteImporters.users.get(i);
            usersById.put(user.id, user);
        }

        boolean hasMore;

        if (clear) {
            adapter.setItems(inviteImporters.importers);
        } else {
            if (hasMore = inviteImporters.importers.size() > 0 && importers.size() + inviteImporters.importers.size() < inviteImporters.count) {
                adapter.s(importers.size() + (animate ? 0 : 1));
            }

            List<TLRPC.TL_chatInviteImporter> importers = inviteImporters.importers;
            JoinRequestsList owner = this.adapter.owner;
            List<TLRPC.TL_chatInviteImporter> exists = owner.importers;

            // skip importers that are already in the list
            for (int i = 0; i < importers.size(); ++i) {
                long id = importers.get(i).user_id;
                for (int j = 0; j < exists.size(); ++j) {
                    if (exists.get(j).user_id == id) {
                        importers.remove(i);
                        --i;
                        break;
                    }
                }
            }

            exists.addAll(importers);

            this.adapter.o(exists.size() + (owner.animate ? 0 : 1) - importers.size(), importers.size());

            if (hasMore) {
                this.adapter.i(this.importers.size() + (animate ? 0 : 1));
            }
        }

        if (TextUtils.isEmpty(query)) {
            if (clear) {
                searchResults.clear();
            }
            searchResults.addAll(inviteImporters.importers);

            if (hasActionBar) {
                fragment.getActionBar().s().j(0).setVisibility(searchResults.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }

        updateVisibility(query, fromCache, false);

        this.hasMore = importers.size() < inviteImporters.count;

        if (wasEmpty != (!importers.isEmpty() && this.hasMore)) {
            if (this.hasMore) {
                adapter.i(adapter.b() - 1);
            } else {
                adapter.s(adapter.b());
            }
        }
    }

    public final void onCellClick(View v) {
        if (v instanceof ImporterCell) {
            if (popupMode) {
                AndroidUtilities.v1(fragment.getParentActivity().getCurrentFocus());
            }
            ImporterCell userCell = (ImporterCell) v;
            AndroidUtilities.h3(new SwitchRunnable(14, this, userCell), popupMode ? 100 : 0);
        }
    }

    public final void setFirstChildEnabled(boolean enabled) {
        if (listContainer != null) {
            int position = adapter.owner.animate ? 0 : 1;
            if (position >= 0 && position < listContainer.getChildCount()) {
                listContainer.getChildAt(position).setEnabled(enabled);
            }
        }
    }

    public final void setSearchQuery(String query) {
        if (searchRunnable != null) {
            Utilities.g.a(searchRunnable);
            searchRunnable = null;
        }

        if (requestId != 0) {
            ConnectionsManager.getInstance(account).cancelRequest(requestId, false);
            requestId = 0;
        }

        this.query = query;

        if (searchMode && searchResults.isEmpty()) {
            setViewVisible(memberRequestView, false, false);
            return;
        }

        if (TextUtils.isEmpty(query)) {
            adapter.setItems(searchResults);
            setViewVisible(listContainer, true, true);
            setViewVisible(memberRequestView, false, false);
            if (emptySearchView != null) {
                emptySearchView.setVisibility(View.INVISIBLE);
            }

            if (query == null && hasActionBar) {
                fragment.getActionBar().s().j(0).setVisibility(searchResults.isEmpty() ? View.GONE : View.VISIBLE);
            }
        } else {
            adapter.setItems(Collections.emptyList());
            setViewVisible(listContainer, false, false);
            setViewVisible(memberRequestView, true, true);
            searchRunnable = new JoinRequestsTask(this, 2);
            Utilities.g.d(searchRunnable, 300);
        }

        if (query != null) {
            if (emptyView != null) {
                emptyView.setVisibility(View.INVISIBLE);
            }
            if (emptySearchView != null) {
                emptySearchView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
