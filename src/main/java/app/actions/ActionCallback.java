/*
 * Bundles several unrelated result handlers into one d20 implementation and picks among them by
 * the type field. Each instance keeps a target, a request id and two context objects from
 * construction. When a result arrives through a(), the branch for that type casts those objects
 * and the incoming value to the types it expects. The request id plays a different part in each
 * branch: an index passed to qp.s1, a staleness token, an expected count, an album id, or a value
 * passed on. All fields are final, so one instance serves exactly one callback.
 */
package app.actions;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.vrgclient.messenger.beta.R;

import app.settings.BadgeUtils;

import cyrimex.MessageRow;
import cyrimex.TextEditorPanel;

import java.util.ArrayList;

import org.telegram.messenger.UserConfig;
import org.telegram.messenger.LayoutFactory;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.d20;
import org.telegram.messenger.g10;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.r3_2;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.aw0;
import org.telegram.ui.Components.bv;
import org.telegram.ui.Components.cc;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.kc_2;
import org.telegram.ui.Components.kq0;
import org.telegram.ui.Components.lc_2;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.j90;
import org.telegram.ui.vl0;

public final class ActionCallback implements d20 {
    /**
     * Values 0 to 5 have their own branch in a(); any other value falls to the default branch.
     */
    public final int type;
    public final Object target;
    public final int requestId;
    public final Object data;
    public final Object extra;

    /**
     * The caller must pass target, data and extra of the exact types that the chosen branch casts
     * to, or a() throws ClassCastException.
     */
    public ActionCallback(Object target, int requestId, Object data, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.requestId = requestId;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Casts value to the branch's type without checking it first, so a result of the wrong type
     * fails at the cast.
     */
    @Override
    public final void a(Object value) {
        int currentType = type;
        int requestId = this.requestId;
        Object extra = this.extra;
        Object data = this.data;
        Object target = this.target;
        // The type selects which of the bundled callbacks runs
        switch (currentType) {
            case 0:
                BaseFragment fragment = (BaseFragment) target;
                TLRPC.Chat chat = (TLRPC.Chat) data;
                TLRPC.Chat otherChat = (TLRPC.Chat) extra;
                Boolean flag = (Boolean) value;
                long otherChatId = otherChat.id;
                boolean enabled = flag;
                // When r3_2.T is true for chat, Q2 runs at once with the negated chat id.
                // Otherwise a w1_2 dialog is prepared and qp.T runs first, and ChatCallback goes
                // on to Q2 with the chat id that T reports.
                boolean isMonoForum = r3_2.T(chat);
                if (!isMonoForum) {
                    AlertDialog dialog = new AlertDialog(AlertDialog.TYPE_PROGRESS, fragment.getContext(), null);
                    dialog.showDelayed(250L);
                    MessagesController.s1(requestId).T(fragment.getParentActivity(), chat.id, fragment, new ChatCallback(dialog, fragment, requestId, otherChatId, enabled), null);
                } else {
                    long chatId = chat.id;
                    MessagesController.s1(requestId).Q2(-chatId, otherChatId, false, enabled, new ChatUpdateCallback(fragment, chatId, 0));
                }
                return;
            case 1:
                TextEditorPanel editor = (TextEditorPanel) target;
                MessageRow row = (MessageRow) data;
                String expectedText = (String) extra;
                SpannableString formatted = (SpannableString) value;
                // Spans are applied only for the latest request and only while the text is unchanged
                if (requestId == editor.formatRequestId && editor.currentRow == row) {
                    Editable text = editor.editText.getText();
                    // If the text was edited after the request, the result is dropped, so spans
                    // never land on text they were not computed for.
                    if (TextUtils.equals(expectedText, text)) {
                        // Old formatting spans are cleared first so new results do not stack on
                        // earlier ones.
                        for (formatting.FormattingSpan span : text.getSpans(0, text.length(), formatting.FormattingSpan.class)) {
                            text.removeSpan(span);
                        }
                        formatting.FormattingSpan[] newSpans = (formatting.FormattingSpan[]) formatted.getSpans(0, formatted.length(), formatting.FormattingSpan.class);
                        int length = text.length();
                        for (formatting.FormattingSpan newSpan : newSpans) {
                            int spanStart = formatted.getSpanStart(newSpan);
                            int spanEnd = formatted.getSpanEnd(newSpan);
                            // Empty spans and spans that reach past the current text are skipped.
                            // For example, with a length of 10, a span from 8 to 12 is dropped and
                            // one from 0 to 10 is kept.
                            if (spanStart >= 0 && spanEnd <= length && spanStart < spanEnd) {
                                text.setSpan(newSpan, spanStart, spanEnd, 33);
                            }
                        }
                        // Records which text the applied spans belong to.
                        editor.formattedText = expectedText;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                bv sheet = (bv) target;
                int[] counters = (int[]) data;
                ArrayList items = (ArrayList) extra;
                Boolean success = (Boolean) value;
                BaseFragment parentFragment = sheet.n1;
                // counters[0] counts finished requests, counters[1] the successful ones
                counters[0] = counters[0] + 1;
                if (success.booleanValue()) {
                    counters[1] = counters[1] + 1;
                }
                // The sheet closes only once requestId results have arrived and at least one
                // succeeded. For example, with requestId 3 and results true, false, false, the
                // counters reach [3,1] on the third call and the notice shows 1. If every result
                // fails, nothing is shown.
                if (counters[0] == requestId && counters[1] > 0) {
                    sheet.dismiss();
                    // items must hold at least one element, or get(0) throws.
                    cc.g(parentFragment, new aw0(parentFragment.getFragmentView().getContext(), (TLObject) items.get(0), counters[1], 2, null, parentFragment.getResourceProvider()), Bulletin.DURATION_SHORT).j();
                    return;
                }
                return;
            case 3:
                LaunchActivity launchActivity = (LaunchActivity) target;
                j90 runnable = (j90) data;
                Long dialogId = (Long) extra;
                TL_stories.TL_storyAlbum album = (TL_stories.TL_storyAlbum) value;
                String tag = LaunchActivity.y1;
                // runnable runs before the album is examined. Its exceptions are logged so they
                // cannot stop the rest of this branch.
                try {
                    runnable.run();
                } catch (Exception e) {
                    FileLog.g(e);
                }
                LaunchActivity.M();
                // A null album shows an error notice, but only when ic_2.X() returns a container;
                // otherwise it is dropped silently.
                if (album == null) {
                    BulletinFactory container = BulletinFactory.X();
                    if (container != null) {
                        LayoutFactory.p(null, R.string.ResetStatsError, container, R.raw.story_bomb2, 36);
                        return;
                    }
                    return;
                }
                Bundle bundle = new Bundle();
                // A positive id goes under user_id and is flagged as the own profile when it
                // equals the current account's id. Any other id is negated into chat_id, so -100
                // becomes 100.
                if (dialogId.longValue() > 0) {
                    bundle.putLong("user_id", dialogId.longValue());
                    bundle.putBoolean("my_profile", dialogId.longValue() == UserConfig.i(launchActivity.N).e());
                } else {
                    bundle.putLong("chat_id", -dialogId.longValue());
                }
                // requestId is handed to the profile screen as the album id to open.
                bundle.putInt("open_story_album_id", requestId);
                launchActivity.r0(new ProfileActivity(bundle, null));
                return;
            case 4:
                PhotoViewer photoViewer = (PhotoViewer) target;
                g10 filter = (g10) data;
                MessageObject message = (MessageObject) extra;
                String result = (String) value;
                // Results for any request other than the viewer's current Q4 are ignored.
                if (requestId == photoViewer.Q4) {
                    // o5 is stored even when the filter check below fails.
                    photoViewer.o5 = result;
                    // When the filter accepts the message with this result, n5 decides which of 19
                    // and 20 goes to S and which to t. Otherwise both go to t.
                    if (filter.s() && filter.b(message, photoViewer.o5)) {
                        if (photoViewer.n5) {
                            photoViewer.p0.S(20);
                            photoViewer.p0.t(19);
                            return;
                        } else {
                            photoViewer.p0.S(19);
                            photoViewer.p0.t(20);
                            return;
                        }
                    }
                    photoViewer.p0.t(19);
                    photoViewer.p0.t(20);
                    return;
                }
                return;
            case 5:
                MessagesController controller = (MessagesController) target;
                String payload = (String) data;
                vl0 onComplete = (vl0) extra;
                Long userId = (Long) value;
                // When the id is null or a2 finds no user, nothing is sent and onComplete is not
                // run.
                if (userId != null) {
                    TLRPC.User user = controller.a2(userId);
                    if (user != null) {
                        BadgeUtils.sendVrgIconCommand(requestId, user, payload);
                        onComplete.run();
                        return;
                    }
                    return;
                }
                return;
            default:
                kc_2 textView = (kc_2) target;
                Context context = (Context) data;
                u6_2 resources = (u6_2) extra;
                TL_stars.SavedStarGift savedStarGift = (TL_stars.SavedStarGift) value;
                // A null gift leaves the text unchanged. Otherwise a space and a link labelled
                // from InviteToGroupViewGift are appended, and kq0 receives requestId, context,
                // resources and the gift.
                if (savedStarGift != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText()).append((CharSequence) " ");
                    String label = LocaleController.M0(R.string.InviteToGroupViewGift, null);
                    builder.append(lc_2.b(label, new kq0(requestId, context, resources, savedStarGift), resources, null));
                    textView.setText(builder);
                    return;
                }
                return;
        }
    }

    /**
     * Builds a type 2 instance: the sheet, the counter pair, the number of results to wait for,
     * and a list whose first element feeds the notice.
     */
    public ActionCallback(bv target, int[] data, int requestId, ArrayList extra) {
        type = 2;
        this.target = target;
        this.data = data;
        this.requestId = requestId;
        this.extra = extra;
    }

    /**
     * Builds a type 3 instance, where requestId is the album id passed on to the profile screen.
     */
    public ActionCallback(LaunchActivity target, j90 data, Long extra, int requestId) {
        type = 3;
        this.target = target;
        this.data = data;
        this.extra = extra;
        this.requestId = requestId;
    }
}
