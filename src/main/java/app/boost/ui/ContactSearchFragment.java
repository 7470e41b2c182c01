/*
 * Builds a screen with a query field, a notice line and a scrolling list, and runs a server
 * contacts search on every edit of the field. search cancels the request in flight, then either
 * clears the results or sends a new request; the reply goes through SwitchRunnable, and
 * updateResults rebuilds the list rows from searchResults each time.
 */
package app.boost.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import app.vrgclient.messenger.beta.R;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Searches users and chats by name on the server as the query is typed; SwitchRunnable kind 0
 * fills searchResults from each reply and calls updateResults.
 */
public class ContactSearchFragment extends BaseFragment {
    public final ArrayList<TLObject> searchResults = new ArrayList<>();
    /**
     * -1 means no request is in flight; otherwise it holds the id returned by sendRequest.
     */
    public int pendingRequestId = -1;
    /**
     * Copied from currentAccount when the fragment is built.
     */
    public int account = currentAccount;
    public LinearLayout resultsList;
    public TextView emptyView;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle("Поиск");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) finishFragment();
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        EditText input = new EditText(context);
        input.setHint("Имя или @username");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit with no delay; trimming makes a blank or spaces-only field
                // clear the list instead of searching.
                search(s.toString().trim());
            }
        });
        root.addView(input, new LinearLayout.LayoutParams(-1, -2));
        emptyView = new TextView(context);
        emptyView.setPadding(40, 20, 40, 20);
        root.addView(emptyView, new LinearLayout.LayoutParams(-1, -2));
        ScrollView scroll = new ScrollView(context);
        resultsList = new LinearLayout(context);
        resultsList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(resultsList);
        // Height 0 with weight 1 lets the scroll area take the space left below the field and the
        // notice.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        fragmentView = root;
        // fromServer false keeps the notice hidden on first open.
        updateResults(false, false);
        return fragmentView;
    }

    /** Sends a contacts search for the query, replacing any pending one; an empty query clears the list. */
    public void search(String query) {
        ConnectionsManager cm = ConnectionsManager.getInstance(account);
        if (pendingRequestId != -1) {
            cm.cancelRequest(pendingRequestId, true);
            pendingRequestId = -1;
        }
        if (query.isEmpty()) {
            searchResults.clear();
            // fromServer is false here too, so clearing never shows the nothing-found notice.
            updateResults(true, false);
            return;
        }
        TLRPC.TL_contacts_search req = new TLRPC.TL_contacts_search();
        req.q = query;
        // At most 50 results are asked for.
        req.limit = 50;
        pendingRequestId = cm.sendRequest(req, (response, error) -> new SwitchRunnable(0, this, response).run());
    }

    /** Shows the current results (names of the found users and chats). */
    public void updateResults(boolean animated, boolean fromServer) {
        // No list exists before createView, so calls made earlier do nothing.
        if (resultsList == null) return;
        resultsList.removeAllViews();
        Context context = resultsList.getContext();
        for (TLObject object : searchResults) {
            String name;
            if (object instanceof TLRPC.User) {
                TLRPC.User user = (TLRPC.User) object;
                // For first name Ann, last name Lee and username ann the row reads "Ann Lee
                // @ann"; a null first name starts the name empty.
                name = user.first_name != null ? user.first_name : "";
                if (user.last_name != null && !user.last_name.isEmpty()) name += " " + user.last_name;
                if (user.username != null && !user.username.isEmpty()) name += "  @" + user.username;
            } else if (object instanceof TLRPC.Chat) {
                name = ((TLRPC.Chat) object).title;
            } else {
                // Objects that are neither users nor chats get no row.
                continue;
            }
            TextView row = new TextView(context);
            row.setText(name);
            row.setTextColor(Color.BLACK);
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            row.setPadding(40, 24, 40, 24);
            resultsList.addView(row);
        }
        // The notice shows only for an empty server reply; its visibility follows its text, so in
        // every other case it is gone.
        emptyView.setText(searchResults.isEmpty() && fromServer ? "Ничего не найдено" : "");
        emptyView.setVisibility(emptyView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
