/*
 * Routes one-argument callbacks to one of nineteen handlers, chosen by the kind fixed at
 * construction, so one class can stand in for many small listeners. Each handler casts target and
 * payload to the types its kind expects, then casts the delivered result and acts on it. The work
 * ranges from closing sheets and sending gift and collection requests to building a deposit
 * confirmation and laying out weather text. Others animate an editor around the keyboard, place
 * photo or collage media, or forward upload progress. A kind paired with the wrong arguments fails
 * with ClassCastException at the first cast, and every kind outside 0 to 18 reaches the
 * upload-progress branch.
 */
package app.callbacks2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ShapeDrawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.d20;
import org.telegram.messenger.w10;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.b7_2;
import org.telegram.ui.ActionBar.f7_2;
import org.telegram.ui.ActionBar.j5_2;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.a70;
import org.telegram.ui.Components.fr;
import org.telegram.ui.Components.jr;
import org.telegram.ui.Components.o9_2;
import org.telegram.ui.Components.v80;
import org.telegram.ui.Components.z8_2;
import org.telegram.ui.bf_2;
import org.telegram.ui.ig_2;

import app.ui.emoji.AttributePicker;
import app.ui.emoji.ClickHandler;
import app.ui.emoji.DeferredAction;
import app.ui.emoji.GiftDialog;
import app.ui.emoji.GiftEntryState;
import app.ui.emoji.GiftPanel;
import app.ui.emoji.GiftSelector;
import app.ui.emoji.GiftSessionManager;
import app.ui.emoji.GiftStatusView;
import app.ui.emoji.PreviewResult;
import app.ui.emoji.ReloadHandler;
import app.ui.emoji.SavedGiftsList;

import app.boost.ui.GiftEntry;

import app.boosts.BoostListView;
import app.boosts.BoostPanel;
import app.boosts.SelectionResult;

import app.common.DismissHandler;
import app.common.TextRow;

import app.concurrent.MainThreadExecutor;

import app.giftdata.GiftPreviewData;
import app.giftdata.GiftRequestKey;

import app.input.StringUtils;

import app.notices.BoostAction;
import app.notices.BoostDialogs;

import app.phone.PhoneFormat;

import app.progress.ProgressHandle;

import app.stories.ActionButton;
import app.stories.AdjustAction;
import app.stories.AdjustPanel;
import app.stories.EntitiesView;
import org.telegram.ui.Components.LoadingDialog;
import org.telegram.ui.Components.LoadingIndicator;
import app.stories.MediaCache;
import app.stories.PhotoEditor;
import app.stories.PreviewContainer;
import app.stories.ProgressListener;
import app.stories.SelectionListener;
import app.stories.SelectionSheet;
import app.stories.SelectionState;
import app.stories.StoryEditorSheet;
import app.stories.StoryMedia;
import app.stories.UploadAdapter;
import app.stories.UploadItem;
import app.stories.WeatherButton;
import app.stories.WeatherData;
import app.stories.WeatherLoadingDialog;
import app.stories.WeatherUtils;

import app.scroll.StickerGridView;
import app.scroll.ThemeSelectionState;

import app.widgets.CaptionPage;
import app.widgets.StatData;
import app.widgets.StatEntityView;

/**
 * All three fields are final, so one instance can be invoked any number of times; each call reads
 * whatever state target and payload hold at that moment.
 */
public final class CallbackDispatcher implements d20 {
    /**
     * Selects the switch branch in a; values 0 to 18 have their own cases and any other value,
     * including negatives, reaches the default branch.
     */
    public final int kind;
    /**
     * The object the handler acts on, such as a sheet, dialog, panel or editor; its runtime type
     * must match what the case for kind casts it to.
     */
    public final Object target;
    /**
     * Extra context captured when the callback was created, such as a follow-up callback, a
     * request key, a view or a one-element holder array; several branches allow it to be null and
     * check for that.
     */
    public final Object payload;

    public CallbackDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Each branch ends with return, so no case ever falls through into the next one.
     */
    @Override
    public final void a(Object result) {
        switch (kind) {
            case 0: {
                SheetDialog sheet = (SheetDialog) target;
                d20 callback = (d20) payload;
                Boolean canSave = (Boolean) result;
                // The follow-up hears the outcome before the sheet is dismissed, so it runs while
                // the sheet is still showing.
                if (callback != null) {
                    callback.a(canSave);
                }
                // Unboxing throws on a null result; confirmed is only raised here, so a false
                // result leaves any earlier value in place.
                if (canSave) {
                    sheet.confirmed = true;
                }
                // Dismissal happens whether or not saving was allowed.
                sheet.dismiss();
                return;
            }
            case 1: {
                GiftPanel panel = (GiftPanel) target;
                org.telegram.messenger.voip.g_2 payloadRunnable = (org.telegram.messenger.voip.g_2) payload;
                Object[] resultArr = (Object[]) result;
                // Compares by identity with the second posted argument, so notifications meant for
                // other panels are ignored; an array shorter than two elements throws.
                if (resultArr[1] == panel) {
                    payloadRunnable.run();
                }
                return;
            }
            case 2: {
                CollectionsPage page = (CollectionsPage) target;
                TL_stars.TL_starGiftCollection collection = (TL_stars.TL_starGiftCollection) payload;
                String title = (String) result;
                SavedGiftsList giftsList = page.giftsList;
                int collectionId = collection.collection_id;
                // Renames the collection for the peer of the gifts list; bit 0 of flags is set
                // alongside title, the TL convention marking the optional title as present.
                TL_stars.updateStarGiftCollection request = new TL_stars.updateStarGiftCollection();
                int account = giftsList.currentAccount;
                request.peer = MessagesController.getInstance(account).getInputPeer(giftsList.dialogId);
                request.collection_id = collectionId;
                request.flags |= 1;
                request.title = title;
                // Sent with no reply handler, so the local title below is changed immediately and
                // is not restored if the server rejects the rename.
                ConnectionsManager.getInstance(account).sendRequest(request, null);
                collection.title = title;
                // Redraws the page so the new title shows at once.
                page.update(true);
                return;
            }
            case 3: {
                GiftSheet sheet = (GiftSheet) target;
                TLRPC.User peerUser = (TLRPC.User) payload;
                Void ignored = (Void) result;
                long userId = sheet.userId;
                Runnable sentListener = sheet.onGiftSent;
                // The sent listener runs first, then the sheet closes, then a notification with no
                // arguments is posted on the selected account.
                if (sentListener != null) {
                    sentListener.run();
                }
                sheet.dismiss();
                NotificationCenter.getInstance(UserConfig.selectedAccount).k(new Object[0], 188);
                // The follow-up user action runs 250 ms later on the UI thread, after the
                // dismissal above has been started.
                AndroidUtilities.runOnUIThread(new UserAction(0, peerUser), 250L);
                // Writes two flags for the user: one plain and one prefixed by the current year,
                // e.g. for userId 42 the keys are show_gift_for_42 and the four year digits
                // followed by show_gift_for_42.
                MessagesController.getInstance(sheet.currentAccount).f7.edit().putBoolean("show_gift_for_" + userId, true)
                        .putBoolean(Calendar.getInstance().get(Calendar.YEAR) + "show_gift_for_" + userId, true).apply();
                return;
            }
            case 4: {
                StickerGridView gridView = (StickerGridView) target;
                ThemeSelectionState selectionState = (ThemeSelectionState) payload;
                Bitmap bitmap = (Bitmap) result;
                // Only the first bitmap is applied: a bitmap arriving after the state was
                // destroyed or after one was already loaded is dropped.
                if (!selectionState.destroyed && selectionState.loadedBitmap == null) {
                    gridView.applyBitmap(selectionState, bitmap);
                }
                return;
            }
            case 5: {
                GiftDialog dialog = (GiftDialog) target;
                GiftEntry[] giftEntries = (GiftEntry[]) payload;
                Long giftId = (Long) result;
                // giftId is unboxed here, so a null result throws; -97 opens the deposit
                // confirmation, -99 and -98 do nothing, and any other id reloads that gift.
                if (giftId == -97L) {
                    // confirmation dialog for depositing the gift
                    GiftEntry entry = giftEntries[0];
                    TL_stars.StarGift starGift = dialog.getStarGift();
                    // Without gift info or a non-empty slug there is nothing to deposit, so no
                    // request is sent and no alert is built.
                    if (dialog.giftInfo == null || starGift == null || TextUtils.isEmpty(starGift.slug)) {
                        return;
                    }
                    long userId = UserConfig.getInstance(dialog.currentAccount).getClientUserId();

                    // Placeholder text view whose single-space span is built from a 160dp width
                    // and this same view; it is passed to the request callback and placed at the
                    // bottom of the alert.
                    TextView amountView = new TextView(dialog.getContext());
                    amountView.setTextSize(1, 13f);
                    f7_2.U(amountView, Theme.r5, dialog.resourcesProvider);
                    amountView.setGravity(17);
                    SpannableStringBuilder amountSpan = new SpannableStringBuilder(" ");
                    amountSpan.setSpan(new v80(AndroidUtilities.dp(160), amountView), 0, amountSpan.length(), 33);
                    amountView.setText(amountSpan);

                    // One-element arrays serve as mutable cells: the request callback, the confirm
                    // handler and the dismiss listener all receive the same instances, and a local
                    // variable cannot be reassigned from inside those objects.
                    TL_stars.starGiftDepositPayload[] depositPayloadRef = new TL_stars.starGiftDepositPayload[]{null};
                    Runnable[] cancelledCallbackRef = new Runnable[]{null};
                    boolean[] cancelledFlag = new boolean[]{false};

                    // The deposit request is sent before the alert is shown, so its reply may
                    // arrive while the alert is open or after it has already been closed.
                    TL_stars.depositStarGift deposit = new TL_stars.depositStarGift();
                    deposit.peer = MessagesController.getInstance(dialog.currentAccount).getInputPeer(userId);
                    deposit.slug = starGift.slug;
                    ConnectionsManager.getInstance(dialog.currentAccount).sendRequestTyped(deposit, new MainThreadExecutor(1),
                            new bf_2(dialog, cancelledFlag, amountView, depositPayloadRef, cancelledCallbackRef, 7));

                    AlertDialog.Builder builder = new AlertDialog.Builder(0, dialog.getContext(), dialog.resourcesProvider);
                    String title = LocaleController.M0(2131750107, null);
                    org.telegram.ui.ActionBar.AlertDialog alert = builder.a;
                    alert.S = title;
                    alert.U = LocaleController.M0(2131750105, null);
                    // The row below shows the current user's avatar, name and a phone or username
                    // line.
                    TLRPC.User profileUser = UserConfig.getInstance(dialog.currentAccount).getCurrentUser();
                    LinearLayout dialogLayout = new LinearLayout(dialog.getContext());
                    dialogLayout.setOrientation(1);

                    FrameLayout row = new FrameLayout(dialog.getContext());
                    ShapeDrawable rowBackground = Theme.d0(AndroidUtilities.dp(20), Theme.r1(0.045f, Theme.w0(Theme.j5, dialog.resourcesProvider)));
                    b7_2 rowRipple = f7_2.J(0.045f, Theme.j5);
                    row.setBackground(rowBackground);
                    f7_2.j(row, rowBackground, rowRipple, null, dialog.resourcesProvider);

                    o9_2 imageView = new o9_2(dialog.getContext());
                    imageView.setRoundRadius(AndroidUtilities.dp(21));
                    z8_2 avatarDrawable = new z8_2((u6_2) null);
                    avatarDrawable.r(profileUser);
                    imageView.e(profileUser, avatarDrawable);
                    row.addView(imageView, LayoutHelper.createFrame(42, 42, 19, 12, 0, 0, 0));

                    TextView firstLine = new TextView(dialog.getContext());
                    StringUtils.applyTextSize(firstLine, 1, 16.0F);
                    f7_2.U(firstLine, Theme.j5, dialog.resourcesProvider);
                    firstLine.setSingleLine();
                    firstLine.setEllipsize(TextUtils.TruncateAt.END);
                    firstLine.setText(Emoji.replaceEmoji(UserObject.getUserName(profileUser), firstLine.getPaint().getFontMetricsInt(), false, null, 0));
                    row.addView(firstLine, LayoutHelper.createFrame(-1, -2, 51, 66, 11, 12, 0));

                    TextView secondLine = new TextView(dialog.getContext());
                    secondLine.setTextSize(1, 14);
                    f7_2.U(secondLine, Theme.r5, dialog.resourcesProvider);
                    secondLine.setSingleLine();
                    secondLine.setEllipsize(TextUtils.TruncateAt.END);
                    // Phone number takes precedence over username; with neither, or with no
                    // current user, the second line stays empty.
                    if (profileUser != null && !TextUtils.isEmpty(profileUser.phone)) {
                        secondLine.setText(PhoneFormat.getInstance().format("+" + profileUser.phone));
                    } else if (profileUser != null && UserObject.getPublicUsername(profileUser) != null) {
                        secondLine.setText("@" + UserObject.getPublicUsername(profileUser));
                    }
                    row.addView(secondLine, LayoutHelper.createFrame(-1, -2, 51, 66, 33, 12, 0));
                    dialogLayout.addView(row, LayoutHelper.k(20, 0, 20, 16, -1, 62));

                    TextView subtitle = new TextView(dialog.getContext());
                    subtitle.setTextSize(1, 15);
                    f7_2.U(subtitle, Theme.j5, dialog.resourcesProvider);
                    org.telegram.messenger.LayoutFactory.m(subtitle, 17, null, 2131750108);
                    dialogLayout.addView(subtitle, LayoutHelper.k(24, 0, 24, 0, -1, -2));

                    LinearLayout buttonsRow = new LinearLayout(dialog.getContext());
                    buttonsRow.setOrientation(0);
                    buttonsRow.setGravity(16);
                    // Two icon-and-text rows share one horizontal line, centred under the
                    // subtitle.
                    dialog.addInfoRow(buttonsRow, R.drawable.msg_openprofile, 14,
                            Theme.r5, LocaleController.M0(2131748302, null), true);
                    dialog.addInfoRow(buttonsRow, R.drawable.menu_gift, 14,
                            Theme.r5, LocaleController.M0(2131746676, null), false);
                    dialogLayout.addView(buttonsRow, LayoutHelper.createLinear(-2, -2, 1, 0, 7, 0, 3));

                    // The placeholder view comes last, below the info rows.
                    dialogLayout.addView(amountView, LayoutHelper.k(24, 4, 24, 4, -1, -2));
                    builder.o(dialogLayout);

                    alert.H = 20;
                    // The confirm handler receives the same payload holder the request callback
                    // fills, plus the first entry of the gift entries array.
                    builder.k(LocaleController.M0(2131750109, null), new ig_2(dialog, userId, depositPayloadRef, entry, 7));
                    builder.h(LocaleController.M0(2131752589, null), null);
                    // Every dismissal of the alert goes through this handler, which receives the
                    // cancelled flag and the cancel-callback holder.
                    alert.setOnDismissListener(new DismissHandler(17, cancelledFlag, cancelledCallbackRef));
                    alert.show();
                } else if (giftId != -99L && giftId != -98L) {
                    // Any other id reloads that gift and passes the id and the same entries array
                    // on to the reload handler.
                    dialog.loadGift(giftId, 0L, false, new ReloadHandler(dialog, giftId, giftEntries, 1));
                }
                return;
            }
            case 6: {
                // Delegates to a static helper with the dialog, the alert carried as payload and
                // the loaded saved gift.
                GiftDialog.onSavedGiftLoaded((GiftDialog) target, (org.telegram.ui.ActionBar.AlertDialog) payload,
                        (TL_stars.SavedStarGift) result);
                return;
            }
            case 7: {
                GiftDialog dialog = (GiftDialog) target;
                String slug = (String) payload;
                TL_stars.starGiftUpgradePreview preview = (TL_stars.starGiftUpgradePreview) result;

                AttributePicker picker = dialog.attributePicker;
                TextRow[] rows = dialog.rowLabels;
                ActionButton cancelButton = dialog.actionButton;

                // A null preview leaves the dialog untouched and does not show it.
                if (preview != null) {
                    // The sample attributes are set on the picker before the dialog switches mode
                    // and the header is rewritten.
                    picker.setPreviewingAttributes(preview.sample_attributes);
                    dialog.switchMode(1, false, null);
                    // The header subtitle is a formatted string that embeds the gift slug.
                    picker.setHeader(1, LocaleController.M0(2131750136, null), LocaleController.Z(null, null, 2131750137, slug), null);

                    // Assumes the dialog has at least three row labels; all three are relabelled
                    // for the preview.
                    rows[0].setText(LocaleController.M0(2131749866, null));
                    rows[1].setText(LocaleController.M0(2131749863, null));
                    rows[2].setText(LocaleController.M0(2131749860, null));

                    dialog.extraView.setVisibility(View.GONE);
                    dialog.footerView.setVisibility(View.GONE);

                    // The action button is reused: filled style, new text, no subtext, and a new
                    // click listener that replaces the previous one.
                    cancelButton.setFilled(true);
                    cancelButton.setButtonText(LocaleController.M0(2131747831, null), false, true);
                    cancelButton.setSubtext(null, false);
                    cancelButton.setOnClickListener(new ClickHandler(dialog, 9));
                    dialog.show();
                }
                return;
            }
            case 8: {
                GiftStatusView giftStatusView = (GiftStatusView) target;
                GiftSelector giftSelector = (GiftSelector) payload;
                TL_stars.StarGift giftSticker = (TL_stars.StarGift) result;
                // Selects the gift with animation, then refreshes the status view so it matches
                // the new selection.
                giftSelector.select(giftSticker, true);
                giftStatusView.refresh(true);
                return;
            }
            case 9: {
                GiftSessionManager manager = (GiftSessionManager) target;
                GiftRequestKey sessionId = (GiftRequestKey) payload;
                TLRPC.TL_payments_paymentFormStarGift form = (TLRPC.TL_payments_paymentFormStarGift) result;
                ProgressHandle progressAlert = manager.progress;
                // The progress indicator only ends when the reply belongs to the key currently
                // awaited, compared by identity, so a late reply for an older key leaves the
                // current indicator running.
                if (progressAlert != null && sessionId == manager.currentKey) {
                    progressAlert.end(false);
                }
                // The key leaves the pending set whether or not a form came back.
                manager.pendingKeys.remove(sessionId);
                // A null form is treated as a failure: nothing is cached and no change is
                // announced.
                if (form != null) {
                    manager.forms.put(sessionId, new GiftEntryState(sessionId, form));
                    manager.notifyChanged(true);
                }
                return;
            }
            case 10: {
                w10 collector = (w10) target;
                PreviewResult[] output = (PreviewResult[]) payload;
                GiftPreviewData preview = (GiftPreviewData) result;
                // Forwards the preview to the collector together with a deferred action built
                // around the caller's output array.
                collector.a(preview, new DeferredAction(output, 17));
                return;
            }
            case 11: {
                BoostPanel panel = (BoostPanel) target;
                TL_stories.TL_premium_boostsStatus boostStatus = (TL_stories.TL_premium_boostsStatus) payload;
                org.telegram.messenger.c3_2 resultObj = (org.telegram.messenger.c3_2) result;

                // The result is stored on the panel before the boost sheet is shown.
                panel.boostsResult = resultObj;
                BoostDialogs.showBoostSheet(
                        new BoostAction(panel, 10),
                        boostStatus,
                        resultObj,
                        panel.hostFragment,
                        true
                );

                BoostListView activeList = panel.listView;

                // The list may be absent; when present it leaves the loading state and refreshes.
                if (activeList != null) {
                    activeList.loading = false;
                    activeList.refresh();
                }
                return;
            }
            case 12: {
                j5_2 textCell = (j5_2) target;
                WeatherButton[] buttons = (WeatherButton[]) payload;
                WeatherData weather = (WeatherData) result;
                WeatherButton button = buttons[0];
                // Text is an emoji plus a temperature; without weather data a fixed sample is
                // shown, in Celsius or Fahrenheit according to WeatherUtils.isCelsius().
                CharSequence weatherText = Emoji.replaceEmoji(
                        (weather == null ? "\ud83c\udf24" : weather.emoji) + " " + (weather == null ? (WeatherUtils.isCelsius() ? "24\u00b0C" : "72\u00b0F") : weather.formatTemperature()),
                        ((TextPaint) textCell.c).getFontMetricsInt(),
                        false,
                        null,
                        0
                );
                // Limited to 80% of the display width, e.g. 864 px on a 1080 px wide display, with
                // an ellipsis at the end.
                weatherText = TextUtils.ellipsize(weatherText, (TextPaint) button.paintOwner.c, AndroidUtilities.displaySize.x * 0.8f, TextUtils.TruncateAt.END);
                button.textLayout = new StaticLayout(weatherText, (TextPaint) button.paintOwner.c, 99999, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                // An empty layout gives width and left offset 0 instead of reading a missing line.
                button.textWidth = button.textLayout.getLineCount() > 0 ? button.textLayout.getLineWidth(0) : 0.0f;
                button.textLeft = button.textLayout.getLineCount() > 0 ? button.textLayout.getLineLeft(0) : 0.0f;
                // Button width is text width plus 17.6dp of padding, e.g. 100 px of text at
                // density 2 gives 135.2 px; height is fixed at 36dp.
                button.width = AndroidUtilities.dpf2(17.6f) + (button.textWidth);
                button.height = AndroidUtilities.dpf2(36.0f);
                // Both redraw and relayout are requested because the button's size changed.
                textCell.invalidate();
                textCell.requestLayout();
                return;
            }
            case 13: {
                StoryEditorSheet sheet = (StoryEditorSheet) target;
                PreviewContainer menu = (PreviewContainer) payload;
                int keyboardHeight = (Integer) result;
                // Keyboard height minus the menu's own bottom padding, e.g. 800 minus 100 gives
                // 700.
                int insetWithoutMenu = keyboardHeight - menu.getBottomPadding2();
                // Takes the larger of that and the navigation inset less the space under the
                // container, never below 0; e.g. keyboard 0, navigation inset 48, nothing under
                // the container gives 48.
                int bottom = Math.max(0, Math.max(insetWithoutMenu, sheet.navigationInset - menu.getPaddingUnderContainer()));
                sheet.updateInsets();

                // Treated as shown only with a positive inset while the caption page's editor has
                // focus; any other page counts as hidden.
                boolean show = bottom > 0 && (sheet.currentPage instanceof CaptionPage
                        && ((CaptionPage) sheet.currentPage).getEditText().isFocused());
                // A running animation is cancelled first so two sets never drive the same
                // properties at once.
                if (sheet.keyboardAnimator != null) {
                    sheet.keyboardAnimator.cancel();
                }
                sheet.keyboardAnimator = new AnimatorSet();
                ArrayList<Animator> animators = new ArrayList<>();
                // Preview rises by half the inset plus 8dp, e.g. inset 700 with 8dp equal to 16 px
                // gives -366; Math.min stops it from ever moving down.
                animators.add(ObjectAnimator.ofFloat(sheet.previewView, View.TRANSLATION_Y, bottom > 0 ? Math.min(0, -bottom / 2f - AndroidUtilities.dp(8)) : 0));
                // Caption rises by the inset minus 40dp, e.g. 700 minus 80 gives -620; with an
                // inset under 40dp the clamp leaves it at 0.
                animators.add(ObjectAnimator.ofFloat(sheet.captionContainer, View.TRANSLATION_Y, bottom > 0 ? Math.min(0, -bottom + AndroidUtilities.dp(40)) : 0));
                animators.add(ObjectAnimator.ofFloat(sheet.toolsView, View.ALPHA, show ? 0.0f : 1.0f));
                // In caption-only mode the back and done buttons stay fully visible.
                animators.add(ObjectAnimator.ofFloat(sheet.backButton, View.ALPHA, show && !sheet.captionOnly ? 0.0f : 1.0f));
                animators.add(ObjectAnimator.ofFloat(sheet.doneButton, View.ALPHA, !show || sheet.captionOnly ? 1.0f : 0.0f));
                sheet.onKeyboardAnimationStart();
                sheet.keyboardAnimator.playTogether(animators);

                if (show) {
                    sheet.keyboardAnimator.setDuration(250);
                    sheet.keyboardAnimator.setInterpolator(org.telegram.ui.ActionBar.m1.w);
                } else {
                    sheet.keyboardAnimator.setDuration(350);
                    sheet.keyboardAnimator.setInterpolator(jr.h);
                }
                sheet.keyboardAnimator.start();
                // When the keyboard counts as hidden, caption focus is cleared.
                if (!show) {
                    sheet.setCaptionFocused(false);
                }
                // The state-change hook fires only on a real transition and before keyboardShown
                // is updated, so at that point the field still holds the old state.
                if (sheet.keyboardShown != show) {
                    sheet.onKeyboardStateChanged();
                }
                sheet.keyboardShown = show;
                return;
            }
            case 14: {
                EntitiesView mapView = (EntitiesView) target;
                LoadingDialog loadingAlert = (WeatherLoadingDialog) payload;
                WeatherData weatherData = (WeatherData) result;
                // A null result leaves the loading dialog and indicator in place; only loaded data
                // dismisses them and adds a weather entity.
                if (weatherData != null) {
                    loadingAlert.dismiss();
                    mapView.showLoading(false);
                    mapView.addEntity(mapView.createWeatherEntity(weatherData));
                }
                return;
            }
            case 15: {
                EntitiesView mapContainer = (EntitiesView) target;
                StatEntityView row = (StatEntityView) payload;
                StatData weatherStat = (StatData) result;
                // An existing view is rebound to the new stat using the container's selected style
                // and added again; without one a new stat entity is created.
                if (row != null) {
                    int weatherIndex = mapContainer.selectedStyle;
                    row.stat = weatherStat;
                    row.renderer.bind(weatherIndex, weatherStat, false);
                    row.refresh();
                    mapContainer.addEntity(row);
                } else {
                    mapContainer.addEntity(mapContainer.createStatEntity(weatherStat));
                }
                return;
            }
            case 16: {
                SelectionSheet owner = (SelectionSheet) target;
                a70 builderRef = (a70) payload;
                SelectionResult selection = (SelectionResult) result;
                // Calls u on the payload and closes the sheet before notifying; the listener gets
                // a copy of the selected ids, so later changes to the state's set do not reach it.
                builderRef.u();
                owner.close(true);
                SelectionState ownerState = owner.state;
                SelectionListener listener = ownerState.listener;
                if (listener != null) {
                    listener.onSelected(new HashSet<>(ownerState.selectedIds));
                }
                return;
            }
            case 17: {
                SelectionSheet activity = (SelectionSheet) target;
                fr[] progressRef = (fr[]) payload;
                ProgressHandle state = (ProgressHandle) result;
                // The applied flag is set before the progress element in slot 0 is dismissed and
                // the sheet closed; an empty slot throws.
                activity.state.applied = true;
                progressRef[0].dismiss();
                activity.close(true);
                return;
            }
            case 18: {
                AdjustPanel adjustPanel = (AdjustPanel) target;
                d20 finishSuggestionRef = (d20) payload;
                Integer resultState = (Integer) result;
                PhotoEditor photoEditor = adjustPanel.editor;
                // Haptic feedback is tried only when enabled, and any exception from it is
                // swallowed so result handling always continues.
                boolean showProgressAfter = photoEditor.isHapticEnabled();
                int currentAccount = photoEditor.currentAccount;
                if (showProgressAfter) {
                    try {
                        photoEditor.containerView.performHapticFeedback(3, 1);
                    } catch (Exception ignored) {
                    }
                }
                // Processing ends and the loading indicator hides before the pending file is
                // examined.
                photoEditor.processing = false;
                LoadingIndicator loadingIndicator = photoEditor.loadingIndicator;
                if (loadingIndicator != null) {
                    loadingIndicator.setVisible(false);
                }
                // Without a pending file nothing further happens.
                if (photoEditor.pendingFile != null) {
                    int originalWidth = -1;
                    int originalHeight = -1;
                    // Reads only the image bounds, without decoding pixels; if that throws, both
                    // sizes stay -1.
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(photoEditor.pendingFile.getAbsolutePath(), options);
                        originalWidth = options.outWidth;
                        originalHeight = options.outHeight;
                    } catch (Exception ignored) {
                    }

                    // A result of -1 gives rotation 0, or 270 for a landscape file; any other
                    // result gives 90, or 0 for a portrait file. E.g. result 5 with a 1080x1920
                    // file gives 0, and with 1920x1080 gives 90.
                    int rotation = resultState == -1 ? 0 : 90;
                    if (resultState == -1) {
                        if (originalWidth > originalHeight) {
                            rotation = 270;
                        }
                    } else if (originalHeight > originalWidth && rotation != 0) {
                        rotation = 0;
                    }

                    StoryMedia rotatedImage = StoryMedia.fromFile(photoEditor.pendingFile, rotation);
                    rotatedImage.params = photoEditor.mediaParams;
                    rotatedImage.extras = photoEditor.mediaExtras;
                    // In collage mode the pending file is cleared and the media handed to the
                    // collage; the follow-up, if present, is called with null whether or not the
                    // media was added.
                    if (photoEditor.collage.isActive()) {
                        photoEditor.pendingFile = null;
                        boolean added = photoEditor.collage.addMedia(rotatedImage);
                        if (added) {
                            // On success the whole collage becomes the current media, is cached
                            // for the account, and the draft is marked unsaved.
                            photoEditor.currentMedia = StoryMedia.fromCollage(photoEditor.collage.getLayout(), photoEditor.collage.getContent());
                            MediaCache.store(currentAccount, photoEditor.currentMedia);
                            photoEditor.savedDraft = false;
                            if (finishSuggestionRef != null) {
                                finishSuggestionRef.a(null);
                            }
                        } else if (finishSuggestionRef != null) {
                            finishSuggestionRef.a(null);
                        }
                        // The preview refreshes in both collage outcomes.
                        photoEditor.updatePreview(true);
                    } else {
                        // Single-media mode: the rotated file becomes the current media; a
                        // follow-up receives an adjust action, otherwise the editor switches to
                        // page 1 itself.
                        photoEditor.currentMedia = rotatedImage;
                        MediaCache.store(currentAccount, rotatedImage);
                        photoEditor.savedDraft = false;
                        if (finishSuggestionRef != null) {
                            finishSuggestionRef.a(new AdjustAction(adjustPanel, 2));
                        } else {
                            photoEditor.switchPage(1, true);
                        }
                    }
                }
                return;
            }
            default: {
                // Every kind outside 0 to 18 lands here: the progress is stored on the item, then
                // reported with the item's index.
                UploadAdapter adapter = (UploadAdapter) target;
                UploadItem state = (UploadItem) payload;
                Float progress = (Float) result;
                state.progress = progress;

                ProgressListener adapterOwner = adapter.listener;
                // Without a listener the progress is still kept on the item.
                if (adapterOwner != null) {
                    int index = state.index;
                    adapterOwner.onProgress(progress, index);
                }
                return;
            }
        }
    }
}
