package joinrequests;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.ik0;

/**
 * The pending join requests of a chat (argument "chat_id"): a search field in the action bar (menu item 0),
 * the request list, and the loading and empty views of a {@link JoinRequestsList}.
 */
public class JoinRequestsFragment extends BaseFragment {
    public JoinRequestsList list;

    public JoinRequestsFragment(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        long chatId = arguments.getLong("chat_id");
        TLRPC.Chat chat = getMessagesController().getChat(chatId);
        if (chat != null) {
            actionBar.setTitle(chat.title);
        }
        FrameLayout root = new FrameLayout(context);
        list = new JoinRequestsList(this, root, chatId, true) {
        };
        EditText search = new EditText(context);
        search.setId(0);
        search.setSingleLine(true);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                list.setSearchQuery(s.toString());
            }
        });
        actionBar.s().addView(search, new LinearLayout.LayoutParams(AndroidUtilities.dp(160), -1));
        ik0 listView = new ik0(context, getResourceProvider());
        listView.setAdapter(list.adapter);
        list.listContainer = listView;
        list.container = root;
        root.addView(listView, LayoutHelper.createFrame(-1, -1));
        root.addView(list.getEmptyView(), LayoutHelper.createFrame(-1, -1));
        root.addView(list.getEmptySearchView(), LayoutHelper.createFrame(-1, -1));
        root.addView(list.getMemberRequestView(), LayoutHelper.createFrame(-1, -1));
        fragmentView = root;
        list.loadImporters();
        return root;
    }

    /**
     * Back from a requester's profile, which the list opened in place of the preview (SwitchRunnable 14 sets showHeader):
     * the selection is forgotten, as when the preview closes, and the requests load again as the server has them now
     * (DispatchTask 8).
     */
    @Override
    public void onResume() {
        super.onResume();
        if (list != null && list.showHeader) {
            list.showHeader = false;
            list.selectedImporter = null;
            list.useCache = false;
            AndroidUtilities.runOnUIThread(new app.boost.ui.DispatchTask(new JoinRequestTask(list), 8));
        }
    }
}
