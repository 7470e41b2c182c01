/*
 * Presents a bottom sheet where the user types text to send, with a content list below and a send
 * button pinned to the bottom. The constructor builds a header with a title and close button, an
 * insert button frame, an input cell whose edits are watched, and the send button. createListView
 * stores the list adapter so the constructor and the text watcher can toggle its header. The send
 * button is enabled while a rich message is held or the trimmed input is non-empty, and dismiss
 * cancels any pending network request and hides the keyboard.
 */
package cyrimex;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.ui.Components.LayoutHelper;
import org.telegram.messenger.ViewUtils;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppResources;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.messenger.InsertButtonView;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.ViewFactory;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.RippleState;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeColorBinder;
import org.telegram.ui.Cells.EditField;
import org.telegram.ui.Cells.InputCell;
import org.telegram.ui.Components.BottomSheet;
import org.telegram.ui.Components.ContentAdapter;
import org.telegram.ui.Components.ContentListView;
import org.telegram.ui.Components.Interpolators;
import org.telegram.ui.Components.ik0;

import actions.ActionCallback;
import animators.ListItemAnimator;
import tasks.DelayedRunnable;
import widgets.SendButton;

public final class RichMessageSheet extends BottomSheet {

    /**
     * Holds the id of an outstanding request, with 0 meaning none. dismiss cancels the request and
     * resets the id.
     */
    public int requestId;
    public boolean awaitingResult;
    /**
     * While set, sending is enabled whatever the text. The text watcher clears it on the next
     * edit.
     */
    public TL_iv.RichMessage richMessage;
    public final FrameLayout headerLayout;
    public final FrameLayout inputLayout;
    public final InputCell inputCell;
    public final FrameLayout buttonLayout;
    public final InsertButtonView insertButton;
    /**
     * Assigned only in createListView, so it stays null until that method runs.
     */
    public ContentAdapter contentList;
    public final SendButton sendButton;
    public final BaseFragment parentFragment;
    public final int currentAccount;

    @Override
    public final ContentListView createListView(ik0 host) {
        Context context = getContext();
        ActionCallback callback = new ActionCallback(this, 21);
        org.telegram.ui.Components.ContentAdapter adapter = new org.telegram.ui.Components.ContentAdapter(
            host,
            context,
            currentAccount,
            0,
            true,
            callback,
            resourceProvider
        );
        this.contentList = adapter;
        return adapter;
    }

    @Override
    public final CharSequence getTitle() {
        String str = LocaleController.getString(2131754060, null);
        return str;
    }

    public final void updateSendButton() {
        TL_iv.RichMessage revised = richMessage;
        SendButton button = sendButton;
        // A held rich message enables the button even when the field is empty. Otherwise
        // whitespace counts as empty, so "  " disables the button and " hi " enables it.
        if(revised != null) {
            button.setEnabled(true);
        } else {
            InputCell cell = inputCell;
            EditField edit =  cell.editField;
            String str = edit.getText().toString().trim();
            boolean empty = TextUtils.isEmpty(str);
            button.setEnabled(!empty);
        }
    }

    @Override
    public final void dismiss() {
        // Resetting the id to 0 makes a repeated dismiss skip the cancel.
        if(requestId != 0) {
            ConnectionsManager manager = ConnectionsManager.getInstance(currentAccount);
            manager.cancelRequest(requestId, true);
            requestId = 0;
        }
        InputCell cell = inputCell;
        EditField edit = cell.editField;
        AndroidUtilities.hideKeyboard(edit);
        super.dismiss();
    }

    @Override
    public final void show() {
        super.show();
        // Runs a task on this sheet 200 ms after it is shown.
        DelayedRunnable r = new DelayedRunnable(this, 6);
        AndroidUtilities.runOnUIThreadDelayed(r, 200L);
    }

    public RichMessageSheet(
            int currentAccount, Context context, BaseFragment fragment, u6_2 resourceProvider) {
        super(context, null, true, false, resourceProvider);

        this.currentAccount = currentAccount;
        this.parentFragment = fragment;

        setHeaderColor(Theme.KEY_HEADER);
        setNavigationColor(Theme.KEY_HEADER);

        FrameLayout header = new FrameLayout(context);
        headerLayout = header;

        TextView label = new TextView(context);
        label.setText(
            LocaleController.getString(2131754060, null)
        );
        label.setTextSize(1, 20.0F);
        label.setTypeface(AndroidUtilities.getTypeface());
        ThemeColorBinder.setTextColor(label, Theme.KEY_TEXT, resourceProvider);
        label.setGravity(19);
        header.addView(
            label,
            LayoutHelper.createFrame(
                -1, 56.0F, 51, 22.0F, 6.0F, 56.0F, 0.0F
            )
        );

        topOffset = AndroidUtilities.dp(-8.0F);

        ImageView view = ViewFactory.createIconView(
            context, app.vrgclient.messenger.beta.R.drawable.ic_close_white
        );
        view.setScaleType(ImageView.ScaleType.CENTER);
        ThemeColorBinder.tintIcon(view, Theme.KEY_TEXT, resourceProvider, PorterDuff.Mode.SRC_IN);
        ViewUtils.addRipple(view);
        // Code 0 of SheetClickListener is attached to the close icon, and code 1 to the send
        // button.
        view.setOnClickListener(new SheetClickListener(this, 0));
        header.addView(
            view,
            LayoutHelper.createFrame(
                48, 48.0F, 53, 0.0F, 10.0F, 12.0F, 0.0F
            )
        );

        FrameLayout buttons = new FrameLayout(context);
        buttonLayout = buttons;

        InsertButtonView button = new InsertButtonView(
            currentAccount, context, resourceProvider
        );
        insertButton = button;
        button.setPadding(
            AndroidUtilities.dp(14.0F), AndroidUtilities.dp(12.0F),
            AndroidUtilities.dp(14.0F), AndroidUtilities.dp(12.0F)
        );
        ShapeDrawable buttonBg = Theme.createRoundDrawable(
            AndroidUtilities.dp(12.0F),
            Theme.getColor(Theme.KEY_BACKGROUND, resourceProvider)
        );
        RippleState state = ThemeColorBinder.createRippleState(Theme.KEY_BACKGROUND);
        button.setBackground(buttonBg);
        ThemeColorBinder.applyBackground(button, buttonBg, state, null, resourceProvider);
        buttonLayout.addView(
            insertButton, LayoutHelper.createFrame(-2.0F, -1)
        );

        buttonLayout.setPadding(
            AndroidUtilities.dp(12.0F), AndroidUtilities.dp(12.0F),
            AndroidUtilities.dp(12.0F), 0
        );

        FrameLayout input = new FrameLayout(context);
        inputLayout = input;

        int account = this.currentAccount;
        String hint = LocaleController.getString(2131754058, null);
        AppResources resources =
            (AppResources)MessagesController.getAccount(account).settings.preferences.fontCache;
        InputCell cell = new InputCell(context, hint, true, false, resources.maxLength, resourceProvider);
        inputCell = cell;
        EditField edit = cell.editField;
        // IME option 6 shows a Done action, and the field grows to at most five lines.
        edit.setImeOptions(6);
        edit.setMaxLines(5);
        ShapeDrawable inputBack = Theme.createRoundDrawable(
            AndroidUtilities.dp(20.0F),
            Theme.getColor(Theme.KEY_BACKGROUND, resourceProvider)
        );
        RippleState state2 = ThemeColorBinder.createRippleState(Theme.KEY_BACKGROUND);
        cell.setBackground(inputBack);
        ThemeColorBinder.applyBackground(cell, inputBack, state2, null, resourceProvider);
        RichMessageTextWatcher watcher = new RichMessageTextWatcher(this);
        edit.addTextChangedListener(watcher);
        input.addView(cell, LayoutHelper.createFrame(-2.0F, -1));
        input.setPadding(
            AndroidUtilities.dp(12.0F), 0, AndroidUtilities.dp(12.0F), 0
        );

        SendButton button2 = ViewFactory.createSendButton(24, context, resourceProvider, true);
        sendButton = button2;
        button2.setLabel(
            LocaleController.getString(2131754059, null), false, true
        );
        button2.setOnClickListener(
            new SheetClickListener(this, 1)
        );
        // Gravity 87 pins the button to the bottom at full width, with 12dp margins on every side.
        // sidePadding is added to the left and right margins below so the button lines up with the
        // list.
        container.addView(
            button2,
            LayoutHelper.createFrame(
                -1, 48.0F, 87, 12.0F, 12.0F, 12.0F,
                12.0F
            )
        );

        ((ViewGroup.MarginLayoutParams)button2.getLayoutParams()).leftMargin += sidePadding;
        ((ViewGroup.MarginLayoutParams)button2.getLayoutParams()).rightMargin += sidePadding;

        ListItemAnimator animator = new ListItemAnimator();
        // Only add and remove animations remain, and they decelerate over 350 ms.
        animator.supportsChangeAnimations = false;
        animator.supportsMoveAnimations = false;
        animator.setInterpolator(Interpolators.DECELERATE);
        animator.setDuration(350L);

        recyclerView.setItemAnimator(animator);

        View recycler = recyclerView;
        int side = sidePadding;
        // Bottom padding keeps the last items clear of the send button
        recycler.setPadding(side, 0, side, AndroidUtilities.dp(72.0F));

        // Clipping is off, so items scroll through the 72dp bottom padding. That padding equals
        // the 48dp button plus its 12dp top and bottom margins.
        recyclerView.setClipToPadding(false);

        // Needs contentList to have been set by createListView during the superclass construction.
        // The header stays hidden until an edit clears a held rich message.
        contentList.setShowHeader(false);
        // Sets the initial enabled state of the send button from the current text.
        updateSendButton();
    }
}
