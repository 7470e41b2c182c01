/*
 * Implements many unrelated callback and strategy interfaces with fixed default answers, and adds
 * a few static helpers. The kind value chosen at construction is the only state. Only
 * createComponent gives a different result for different kinds; every other kind switch returns
 * the same value for all kinds. The real work is in a few members: emoji-aware deletion around the
 * cursor, choosing and running audio resamplers, dropping frames to downsample, recording a
 * startup time once, picking a module version, building components from a dependency container,
 * and reading notification data from a finished task. The media DRM and chunk sequence roles act
 * as empty: no session opens and no chunk exists, so their remaining calls throw or do nothing.
 */
package app.callbacks3;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.media.MediaDrmException;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.style.CharacterStyle;
import android.view.View;

import androidx.emoji2.text.EmojiSpan;

import com.google.android.gms.internal.play_billing.x3_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import concurrency.FutureUtils;

import di.DependencyContainer;

import futures.AbstractFutureResult;
import futures.FutureResult;
import futures.SettableFutureResult;

import app.input.EmojiInputConnection;

import java.nio.Buffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessageAction;
import org.telegram.messenger.MessageExtra;
import org.telegram.messenger.MessageItem;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.Cells.MessageCellDelegate;
import org.telegram.ui.Cells.MessageSelectionHelper;
import org.telegram.ui.Components.ComponentEntry;
import org.telegram.ui.Components.InputViewDelegate;
import org.telegram.ui.Components.PanelView;
import org.telegram.ui.Components.PendingTask;
import org.telegram.ui.Components.TaskExecutor;
import org.telegram.ui.MessageChecks;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ScreenController;

import processing.ProcessingInput;

public final class DefaultCallbacks implements modules.VersionPolicy, startup.StartupTask,
   handlers.HandlerFactory, mapping.ValueMapper, InputViewDelegate, Continuation, TaskExecutor, MessageCellDelegate, drm.MediaDrmBridge,
   sequences.ChunkSequence, audio.AudioResampler, setup.SetupCallback, downsampling.ChannelResampler {
   /**
    * Shared instance with kind 9. That kind has no case of its own, so it takes the default branch
    * of every switch; in createComponent that means a ContextBinding.
    */
   public static final DefaultCallbacks DEFAULT = new DefaultCallbacks(9);
   /**
    * Set once by a constructor and never changed afterwards. Only createComponent reads distinct
    * values (18 and 19). Case 13 appears in many switches but always gives the same result as
    * default.
    */
   public final int kind;

   /**
    * The token argument is never read. This constructor always stores kind 21, which
    * createComponent handles with its default case.
    */
   public DefaultCallbacks(wiring.ConstructionToken token) {
      this.kind = 21;
   }

   /**
    * Any int is accepted. Values other than 18 and 19 behave exactly like the default kind in
    * every switch here.
    */
   public DefaultCallbacks(int kind) {
      this.kind = kind;
   }

   private void onImagePressedBase(MessageCell cell, int index, float x, float y, boolean animated) {
   }

   private void onExpandChangedBase(MessageCell cell, boolean first, boolean second) {
   }

   private void onAvatarLongPressedDefault(MessageCell cell) {
   }

   private void onMoreOptionsPressedDefault(MessageCell cell) {
   }

   // Deletes around the cursor and widens the range so that emoji spans are removed whole.
   public static boolean deleteSurroundingText(EmojiInputConnection connection, Editable editable, int beforeLength,
         int afterLength, boolean inCodePoints) {
      // Null text or a negative length returns false at once and leaves the text unchanged.
      if (editable != null && beforeLength >= 0 && afterLength >= 0) {
         int selectionStart = Selection.getSelectionStart(editable);
         int selectionEnd = Selection.getSelectionEnd(editable);
         // Only a collapsed cursor is handled. A real selection, or a missing one reported as -1,
         // falls through and returns false.
         if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            int end;
            // In code point mode a surrogate pair counts as one unit, so the range is found by
            // walking char by char instead of subtracting offsets.
            if (inCodePoints) {
               int remaining = Math.max(beforeLength, 0);
               int textLength = editable.length();
               findStart: {
                  // A cursor outside the text skips the walk and falls to the -1 marker below,
                  // which makes the method return false.
                  if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                     // Each pass of this outer loop starts a fresh code point with no half pair
                     // pending. The inner loop consumes chars until one whole code point has been
                     // counted.
                     invalidStart: while (true) {
                        boolean pendingSurrogate = false;
                        while (true) {
                           // Example: the text is two letters followed by one emoji stored as
                           // chars 2 and 3, the cursor is at 4, and beforeLength is 1. Index 3 is
                           // a low surrogate and index 2 is its high half, so remaining reaches 0
                           // and the start becomes 2.
                           if (remaining == 0) {
                              break findStart;
                           }
                           // Running past offset 0 ends the walk there, even if fewer code points
                           // were available than requested. If a low surrogate is still waiting
                           // for its high half at that point, the walk fails instead.
                           if (--selectionStart < 0) {
                              if (pendingSurrogate) {
                                 break invalidStart;
                              }
                              selectionStart = 0;
                              break findStart;
                           }
                           char current = editable.charAt(selectionStart);
                           // A low surrogate was just seen, so the char before it must be a high
                           // surrogate to complete the code point. Anything else is a broken pair
                           // and aborts.
                           if (pendingSurrogate) {
                              if (!Character.isHighSurrogate(current)) {
                                 break invalidStart;
                              }
                              remaining--;
                              break;
                           }
                           if (!Character.isSurrogate(current)) {
                              remaining--;
                              continue;
                           }
                           // Walking backward, a high surrogate with no low half after it is a
                           // broken pair.
                           if (Character.isHighSurrogate(current)) {
                              break invalidStart;
                           }
                           // A low surrogate opens a pair. The count only drops once its high half
                           // is found on the next step back.
                           pendingSurrogate = true;
                        }
                     }
                  }
                  // Reached when the precondition fails or a broken pair is found. The -1 marker
                  // makes the method return false without deleting.
                  selectionStart = -1;
               }
               // The forward walk mirrors the backward one. A high surrogate must be followed by a
               // low one, and a lone low surrogate aborts.
               int remainingAfter = Math.max(afterLength, 0);
               end = editable.length();
               findEnd: {
                  if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                     invalidEnd: while (true) {
                        boolean pendingSurrogate = false;
                        while (true) {
                           if (remainingAfter == 0) {
                              // selectionEnd has already been advanced past every consumed char,
                              // so it becomes the exclusive end of the range.
                              end = selectionEnd;
                              break findEnd;
                           }
                           // Reaching the end of the text keeps end at the text length, so fewer
                           // code points than requested are taken. If a high surrogate is still
                           // missing its low half here, the walk fails instead.
                           if (selectionEnd >= end) {
                              if (pendingSurrogate) {
                                 break invalidEnd;
                              }
                              break findEnd;
                           }
                           char current = editable.charAt(selectionEnd);
                           if (pendingSurrogate) {
                              if (!Character.isLowSurrogate(current)) {
                                 break invalidEnd;
                              }
                              remainingAfter--;
                              selectionEnd++;
                              break;
                           }
                           if (!Character.isSurrogate(current)) {
                              remainingAfter--;
                              selectionEnd++;
                              continue;
                           }
                           if (Character.isLowSurrogate(current)) {
                              break invalidEnd;
                           }
                           // The high surrogate is stepped over now. Its low half is checked on
                           // the next char.
                           selectionEnd++;
                           pendingSurrogate = true;
                        }
                     }
                  }
                  end = -1;
               }
               // If either walk failed, the whole request is rejected and nothing is deleted.
               if (selectionStart == -1 || end == -1) {
                  return false;
               }
            } else {
               // In char mode the offsets are just clamped to the text. Example: cursor 3,
               // beforeLength 5 and afterLength 2 on a 4-char text give the range 0 to 4.
               selectionStart = Math.max(selectionStart - beforeLength, 0);
               end = Math.min(selectionEnd + afterLength, editable.length());
            }
            // Only emoji spans touching the range matter. If none do, the method returns false and
            // the text is left as it was.
            EmojiSpan[] spans = editable.getSpans(selectionStart, end, EmojiSpan.class);
            if (spans != null && spans.length > 0) {
               // Each touching span widens the range to its own bounds, so an emoji only partly
               // inside the range is removed whole. Example: range 3 to 4 with a span 2 to 4
               // becomes 2 to 4.
               for (EmojiSpan span : spans) {
                  int spanStart = editable.getSpanStart(span);
                  int spanEnd = editable.getSpanEnd(span);
                  selectionStart = Math.min(spanStart, selectionStart);
                  end = Math.max(spanEnd, end);
               }
               // Clamping again keeps the delete inside the text whatever bounds the spans
               // reported.
               int deleteStart = Math.max(selectionStart, 0);
               int deleteEnd = Math.min(end, editable.length());
               // The delete sits between beginBatchEdit and endBatchEdit on the connection. The
               // two calls must stay paired around it.
               connection.beginBatchEdit();
               editable.delete(deleteStart, deleteEnd);
               connection.endBatchEdit();
               return true;
            }
         }
      }
      return false;
   }

   private void onAvatarLongPressedBase(MessageCell cell) {
   }

   private void onMoreOptionsPressedBase(MessageCell cell) {
   }

   private void onScrollFinishedDefault() {
   }

   private void onSearchStartedDefault() {
   }

   private void onLinkCopiedDefault(String first, String second) {
   }

   private void onScrollFinishedBase() {
   }

   private void onSearchStartedBase() {
   }

   private void onLinkCopiedBase(String first, String second) {
   }

   private void onMessageTextActionDefault(MessageObject message, String first, String second, String third, String fourth, int start, int end) {
   }

   private void onNamePressedDefault(MessageCell cell) {
   }

   private void onDocumentPressedDefault(MessageCell cell, TLRPC.Document document, RectF bounds) {
   }

   private void onMessageTextActionBase(MessageObject message, String first, String second, String third, String fourth, int start, int end) {
   }

   private void onNamePressedBase(MessageCell cell) {
   }

   private void onDocumentPressedBase(MessageCell cell, TLRPC.Document document, RectF bounds) {
   }

   private void onKeyboardShownDefault() {
   }

   private void onKeyboardButtonLongPressedDefault(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {
   }

   private void onTranslatePressedDefault(MessageCell cell) {
   }

   private void onKeyboardShownBase() {
   }

   private void onKeyboardButtonLongPressedBase(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {
   }

   private void onTranslatePressedBase(MessageCell cell) {
   }

   private void onPageChangedDefault(int page) {
   }

   private void onForwardPressedDefault(MessageCell cell) {
   }

   private void onSideButtonPressedDefault(MessageCell cell) {
   }

   private void onPageChangedBase(int page) {
   }

   private void onForwardPressedBase(MessageCell cell) {
   }

   private void onSideButtonPressedBase(MessageCell cell) {
   }

   /**
    * Fails fast: if any input's value is null, the result is an already failed future holding an
    * UnsupportedOperationException, and FutureUtils.allOf is never called. Otherwise the list goes
    * to FutureUtils.allOf unchanged. An empty list skips the scan and goes straight to allOf. The
    * raw list is read as ProcessingInput, so an element of another type throws ClassCastException
    * during the scan.
    */
   public static FutureResult whenAllReady(List list) {
      for (ProcessingInput item : (List<ProcessingInput>) list) {
         if (item.value == null) {
            UnsupportedOperationException exception = new UnsupportedOperationException();
            AbstractFutureResult result = new SettableFutureResult();
            result.setException(exception);
            return result;
         }
      }
      return FutureUtils.allOf(list);
   }

   private void onChatPressedDefault(MessageCell cell, TLRPC.Chat chat, int postId, float x, float y, boolean asForward) {
   }

   private void onCellLayoutChangedDefault(MessageCell cell) {
   }

   private void onKeyboardHiddenDefault() {
   }

   private void onChatPressedBase(MessageCell cell, TLRPC.Chat chat, int postId, float x, float y, boolean asForward) {
   }

   private void onCellLayoutChangedBase(MessageCell cell) {
   }

   private void onKeyboardHiddenBase() {
   }

   private void onObjectPressedDefault(MessageCell cell, TLObject object, boolean longPress) {
   }

   private void onCellDoubleTappedDefault(MessageCell cell, float x, float y) {
   }

   private void onMessageHiddenDefault(MessageObject message) {
   }

   private void onObjectPressedBase(MessageCell cell, TLObject object, boolean longPress) {
   }

   private void onCellDoubleTappedBase(MessageCell cell, float x, float y) {
   }

   private void onMessageHiddenBase(MessageObject message) {
   }

   private void onReplyPressedDefault(MessageCell cell) {
   }

   private void onAvatarPressedDefault(MessageCell cell) {
   }

   /**
    * Rejects a null or empty key first, then any key that starts with the secret key prefix sk_.
    * Every other string passes, including one with no recognised prefix. Both failures throw
    * KeyValidationException with a null second argument.
    */
   public static void validatePublishableKey(String key) throws payments.KeyValidationException {
      if (key == null || key.length() == 0) {
         throw new payments.KeyValidationException("Invalid Publishable Key: You must use a valid publishable key to create a token.  For more info, see https://stripe.com/docs/stripe.js.",
               null);
      }
      if (key.startsWith("sk_")) {
         throw new payments.KeyValidationException("Invalid Publishable Key: You are using a secret key to create a token, instead of the publishable one. For more info, see https://stripe.com/docs/stripe.js",
               null);
      }
   }

   private void onReplyPressedBase(MessageCell cell) {
   }

   private void onAvatarPressedBase(MessageCell cell) {
   }

   private void onPanelClosedDefault() {
   }

   private void onMessageItemChangedDefault(MessageItem item) {
   }

   private void onScrollStartedDefault() {
   }

   private void onPanelClosedBase() {
   }

   private void onMessageItemChangedBase(MessageItem item) {
   }

   private void onScrollStartedBase() {
   }

   private void onSharePressedDefault(MessageCell cell) {
   }

   private void onLinkPressedDefault(MessageCell cell, CharacterStyle link, boolean longPress) {
   }

   private void onSharePressedBase(MessageCell cell) {
   }

   private void onLinkPressedBase(MessageCell cell, CharacterStyle link, boolean longPress) {
   }

   private void onActionPressedDefault(MessageCell cell, MessageAction action) {
   }

   private void onUserPressedDefault(MessageCell cell, TLRPC.User user, float x, float y) {
   }

   private void onActionPressedBase(MessageCell cell, MessageAction action) {
   }

   private void onUserPressedBase(MessageCell cell, TLRPC.User user, float x, float y) {
   }

   private void onCommentsPressedDefault(MessageCell cell) {
   }

   private void onUserDocumentPressedDefault(MessageCell cell, TLRPC.User user, TLRPC.Document document, String text) {
   }

   private void onCommentsPressedBase(MessageCell cell) {
   }

   private void onUserDocumentPressedBase(MessageCell cell, TLRPC.User user, TLRPC.Document document, String text) {
   }

   private void onInlineButtonPressedDefault(MessageCell cell, TL_keyboard.KeyboardInlineButton button) {
   }

   private void onStringEventZ(String text) {
   }

   private void onInlineButtonPressedBase(MessageCell cell, TL_keyboard.KeyboardInlineButton button) {
   }

   private void onStringEventA(String text) {
   }

   private void onViaBotPressedDefault(MessageCell cell) {
   }

   private void onMessageIdPressedDefault(MessageCell cell, long id) {
   }

   private void onViaBotPressedBase(MessageCell cell) {
   }

   private void onMessageIdPressedBase(MessageCell cell, long id) {
   }

   private void onRangeSelectedDefault(MessageCell cell, int start, int end) {
   }

   private void onListPressedDefault(MessageCell cell, ArrayList items, int index, int x, int y) {
   }

   private void onRangeSelectedBase(MessageCell cell, int start, int end) {
   }

   private void onListPressedBase(MessageCell cell, ArrayList items, int index, int x, int y) {
   }

   private void onItemPressedDefault(MessageCell cell, int index) {
   }

   private void onCellDetachedDefault(MessageCell cell) {
   }

   private void onItemPressedBase(MessageCell cell, int index) {
   }

   private void onCellDetachedBase(MessageCell cell) {
   }

   private void onExtendedMediaPressedDefault(MessageCell cell, TLRPC.MessageExtendedMedia media) {
   }

   private void onCellReleasedDefault(MessageCell cell, float x, float y) {
   }

   private void onExtendedMediaPressedBase(MessageCell cell, TLRPC.MessageExtendedMedia media) {
   }

   private void onCellReleasedBase(MessageCell cell, float x, float y) {
   }

   private void onCyriMexPressedDefault(MessageCell cell) {
   }

   private void onCellRecycledDefault(MessageCell cell) {
   }

   private void onCyriMexPressedBase(MessageCell cell) {
   }

   private void onCellRecycledBase(MessageCell cell) {
   }

   private void onCaptionPressedDefault(MessageCell cell) {
   }

   private void onMessageShownDefault(MessageObject message) {
   }

   private void onCaptionPressedBase(MessageCell cell) {
   }

   private void onMessageShownBase(MessageObject message) {
   }

   private void onCellTouchedDefault(MessageCell cell, float x, float y, boolean longPress) {
   }

   private void onHintShownDefault(MessageCell cell) {
   }

   private void onCellTouchedBase(MessageCell cell, float x, float y, boolean longPress) {
   }

   private void onHintShownBase(MessageCell cell) {
   }

   private void onCellAttachedA(MessageCell cell) {
   }

   private void onNoArgEventX() {
   }

   private void onNoArgEventY() {
   }

   private void onItemLongPressedDefault(MessageCell cell, int index) {
   }

   private void onExtraPressedDefault(MessageCell cell, MessageExtra extra) {
   }

   private void onItemLongPressedBase(MessageCell cell, int index) {
   }

   private void onExtraPressedBase(MessageCell cell, MessageExtra extra) {
   }

   private void onSelectionClearedDefault() {
   }

   private void onStickerPressedDefault(MessageCell cell) {
   }

   private void onSelectionClearedBase() {
   }

   private void onStickerPressedBase(MessageCell cell) {
   }

   private void onCellPressedDefault(MessageCell cell, float x, float y) {
   }

   private void onCellLongPressedDefault(MessageCell cell, float x, float y) {
   }

   private void onSelectionModeChangedDefault(MessageCell cell, boolean enabled) {
   }

   private void onCellPressedBase(MessageCell cell, float x, float y) {
   }

   private void onCellLongPressedBase(MessageCell cell, float x, float y) {
   }

   private void onCheckChangedDefault(MessageCell cell, boolean first, boolean second) {
   }

   private void onKeyboardButtonPressedDefault(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {
   }

   private void onPollAnswerPressedDefault(MessageCell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int index) {
   }

   private void onSelectionModeChangedBase(MessageCell cell, boolean enabled) {
   }

   private void onKeyboardButtonPressedBase(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {
   }

   private void onPollAnswerPressedBase(MessageCell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int index) {
   }

   private void onCheckChangedBase(MessageCell cell, boolean first, boolean second) {
   }

   private void onReactionPressedDefault(MessageCell cell, TLRPC.ReactionCount reaction, boolean longPress, float x, float y) {
   }

   private void onVoteCancelledDefault(MessageCell cell) {
   }

   private void onReactionPressedBase(MessageCell cell, TLRPC.ReactionCount reaction, boolean longPress, float x, float y) {
   }

   private void onExpandChangedDefault(MessageCell cell, boolean first, boolean second) {
   }

   private void onCellAttachedDefault(MessageCell cell) {
   }

   private void onImagePressedDefault(MessageCell cell, int index, float x, float y, boolean animated) {
   }

   private void onVoteCancelledBase(MessageCell cell) {
   }

   @Override
   public void onVisibilityChanged(boolean visible) {
   }

   /**
    * Every kind takes the empty default branch, so this event is ignored. The other cell event
    * callbacks below that switch on kind follow the same pattern.
    */
   @Override
   public void onObjectPressed(MessageCell cell, TLObject object, boolean longPress) {
      switch (this.kind) {
         default:
      }
   }

   /**
    * Case 13 and default both return false, so the answer is false for every kind. The other
    * queries below with a case 13 branch likewise return one value for all kinds.
    */
   @Override
   public boolean shouldOpenChat(MessageCell cell, TLRPC.Chat chat) {
      switch (this.kind) {
         case 13:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onSendScheduled(int account, boolean notify, int scheduleDate, int payStars, long effectId, long dialogId) {
   }

   @Override
   public void onCellPressed(MessageCell cell, float x, float y) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onKeyboardButtonPressed(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onAttachPressed() {
   }

   /**
    * Always throws, so a caller can never obtain a session id. The other session methods throw
    * IllegalStateException, while provideProvisionResponse, setPlayerIdForSession and
    * setEventListener do nothing.
    */
   @Override
   public byte[] openSession() throws MediaDrmException {
      throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
   }

   @Override
   public boolean isSelectionMode() {
      switch (this.kind) {
         case 13:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onAvatarPressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onAvatarLongPressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onItemPressed(MessageCell cell, int index) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onEmojiPressed() {
   }

   @Override
   public void onCheckChanged(MessageCell cell, boolean first, boolean second) {
      switch (this.kind) {
         default:
      }
   }

   /**
    * Picks a strategy and delegates to it. An input value of exactly 6 always uses FOR_SIX,
    * whatever the output value is. Otherwise comparing the two values picks FOR_DECREASE,
    * FOR_INCREASE or FOR_EQUAL; for example, input 8 and output 4 pick FOR_DECREASE. convert
    * repeats this exact choice, so the two selections must stay the same, or the size reported
    * here would come from a different strategy than the one that writes.
    */
   @Override
   public int getOutputSize(int length, int inputValue, int outputValue) {
      audio.AudioResampler resampler;
      if (inputValue != 6) {
         if (inputValue > outputValue) {
            resampler = audio.AudioResampler.FOR_DECREASE;
         } else if (inputValue < outputValue) {
            resampler = audio.AudioResampler.FOR_INCREASE;
         } else {
            resampler = audio.AudioResampler.FOR_EQUAL;
         }
         length = resampler.getOutputSize(length, inputValue, outputValue);
      } else {
         length = audio.AudioResampler.FOR_SIX.getOutputSize(length, inputValue, outputValue);
      }

      return length;
   }

   @Override
   public void onMessageSend(CharSequence text, boolean notify, int scheduleDate, int payStars, long effectId) {
   }

   @Override
   public void onStickersExpanded() {
   }

   @Override
   public void onNamePressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onActionPressed(MessageCell cell, MessageAction action) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onForwardPressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onMessageShown(MessageObject message) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onReplyPressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onStickersCollapsed() {
   }

   /**
    * Every kind opens the url through LinkOpener with the cell's context. The page and longPress
    * arguments are not read, and a null cell throws NullPointerException.
    */
   @Override
   public void onWebPageLinkPressed(MessageCell cell, TLRPC.WebPage page, String url, boolean longPress) {
      switch (this.kind) {
         default:
            links.LinkOpener.openUrl(cell.getContext(), url);
      }
   }

   @Override
   public TLRPC.TL_channels_sendAsPeers getSendAsPeers() {
      return null;
   }

   /**
    * Uses the same strategy choice as getOutputSize, then lets the chosen strategy read from input
    * and write to output.
    */
   @Override
   public void convert(ShortBuffer input, int inputValue, ShortBuffer output, int outputValue) {
      audio.AudioResampler resampler;
      if (inputValue != 6) {
         if (inputValue > outputValue) {
            resampler = audio.AudioResampler.FOR_DECREASE;
         } else if (inputValue < outputValue) {
            resampler = audio.AudioResampler.FOR_INCREASE;
         } else {
            resampler = audio.AudioResampler.FOR_EQUAL;
         }

         resampler.convert(input, inputValue, output, outputValue);
      } else {
         audio.AudioResampler.FOR_SIX.convert(input, inputValue, output, outputValue);
      }
   }

   @Override
   public void closeSession(byte[] sessionId) {
      throw new IllegalStateException();
   }

   @Override
   public void onMessageItemChanged(MessageItem item) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public boolean isIdSelected(long id) {
      switch (this.kind) {
         case 13:
            return false;
         default:
            return false;
      }
   }

   @Override
   public CharacterStyle getSelectedStyle(MessageCell cell) {
      switch (this.kind) {
         case 13:
            return null;
         default:
            return null;
      }
   }

   @Override
   public void onDocumentPressed(MessageCell cell, TLRPC.Document document, RectF bounds) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onSharePressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onMessageTextAction(MessageObject message, String first, String second, String third, String fourth, int start, int end) {
      switch (this.kind) {
         default:
      }
   }

   /**
    * Lowers the sample rate by dropping whole frames. It refuses to raise the rate and accepts
    * only one or two channels. Example: going from 44100 to 22050 with 4 stereo frames (8 shorts)
    * left in input gives keepCount 2 and dropCount 2.
    */
   @Override
   public void resample(ShortBuffer input, int inputRate, ShortBuffer output, int outputRate, int channels) {
      if (inputRate < outputRate) {
         throw new IllegalArgumentException("Illegal use of DownsampleAudioResampler");
      }
      if (channels != 1 && channels != 2) {
         throw new IllegalArgumentException(format.Messages.withValue(channels, "Illegal use of DownsampleAudioResampler. Channels:"));
      }
      // Integer division ignores any trailing partial frame in the input.
      int frames = input.remaining() / channels;
      // Rounding up keeps at least the outputRate/inputRate share of frames; for example, 3 frames
      // at half rate keep 2.
      int keepCount = (int) Math.ceil((double) outputRate / inputRate * frames);
      int dropCount = frames - keepCount;
      float keepTotal = keepCount;
      // keepRatio and dropRatio track the fraction of keeps and drops still left, so both start at
      // 1. A zero total would give NaN here, but that ratio is then never compared.
      float keepRatio = keepTotal / keepTotal;
      float dropTotal = dropCount;
      float dropRatio = dropTotal / dropTotal;
      // Spreads the dropped frames evenly by taking from whichever share has more left.
      while (keepCount > 0) {
         // Ties go to keeping. Trace with 2 keeps and 2 drops: 1 >= 1 keeps (keep ratio 0.5), then
         // 0.5 < 1 drops (drop ratio 0.5), then 0.5 >= 0.5 keeps, keepCount reaches 0, and the
         // loop ends.
         if (dropCount == 0 || keepRatio >= dropRatio) {
            // One short is copied per channel, so for stereo the left and right samples of a frame
            // are always kept together.
            output.put(input.get());
            if (channels == 2) {
               output.put(input.get());
            }
            keepCount--;
            keepRatio = keepCount / keepTotal;
            continue;
         }
         ((Buffer) input).position(input.position() + channels);
         dropCount--;
         // The loop stops as soon as keepCount reaches zero. Both buffers keep the positions
         // that the last step left them at.
         dropRatio = dropCount / dropTotal;
      }
   }

   @Override
   public void onVoiceRecordStarted() {
   }

   @Override
   public boolean shouldShowMessage(MessageCell cell, MessageObject message) {
      switch (this.kind) {
         case 13:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onVoiceProgress(float progress, int state) {
   }

   @Override
   public void onInlineButtonPressed(MessageCell cell, TL_keyboard.KeyboardInlineButton button) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public drm.KeyRequest getKeyRequest(byte[] scope, List schemeData, int keyType, HashMap parameters) {
      throw new IllegalStateException();
   }

   @Override
   public void onCommentsPressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void setEventListener(Object listener) {
   }

   @Override
   public void onSearchStarted() {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onPanelShown(PanelView panel) {
   }

   /**
    * The sequence is always empty because next never advances. With no current chunk, both this
    * method and getEndTime throw NoSuchElementException.
    */
   @Override
   public long getStartTime() {
      throw new NoSuchElementException();
   }

   @Override
   public boolean isEditMode() {
      return false;
   }

   @Override
   public void onMessageHidden(MessageObject message) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onLinkPressed(MessageCell cell, CharacterStyle link, boolean longPress) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onExtendedMediaPressed(MessageCell cell, TLRPC.MessageExtendedMedia media) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public boolean toggleTodoItem(MessageCell cell, TLRPC.TodoItem item, boolean checked) {
      switch (this.kind) {
         case 13:
            return false;
         default:
            return false;
      }
   }

   @Override
   public boolean shouldAnimate(MessageCell cell, boolean animated) {
      switch (this.kind) {
         case 13:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onUserDocumentPressed(MessageCell cell, TLRPC.User user, TLRPC.Document document, String text) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public boolean isPreviewMode() {
      boolean result;
      switch (this.kind) {
         case 13:
            result = false;
            break;
         default:
            result = false;
      }

      return result;
   }

   @Override
   public void onHeightChanged(int height) {
   }

   @Override
   public boolean shouldShowPollResults(MessageCell cell, TLRPC.PollAnswer answer) {
      switch (this.kind) {
         case 13:
            return false;
         default:
            return false;
      }
   }

   /**
    * result starts false and the only case sets it to false again, so every kind returns false.
    */
   @Override
   public boolean canReply(MessageCell cell) {
      boolean result = false;
      switch (this.kind) {
         case 13:
            result = false;
      }

      return result;
   }

   @Override
   public void onViaBotPressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onExtraPressed(MessageCell cell, MessageExtra extra) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public boolean isTextSelectionEnabled() {
      boolean result;
      switch (this.kind) {
         case 13:
            result = false;
            break;
         default:
            result = false;
      }

      return result;
   }

   @Override
   public void onCyriMexPressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onMessagesSend(ArrayList items, CharSequence caption, boolean notify, int scheduleDate, int payStars, long effectId, boolean invertMedia, long dialogId) {
   }

   @Override
   public void onChatPressed(MessageCell cell, TLRPC.Chat chat, int postId, float x, float y, boolean asForward) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public int getContentHeight() {
      return 0;
   }

   @Override
   public ScreenController getScreenController() {
      ScreenController result;
      switch (this.kind) {
         case 13:
            result = null;
            break;
         default:
            result = null;
      }

      return result;
   }

   @Override
   public void onCaptionPressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public TL_stories.StoryItem getReplyStory() {
      return null;
   }

   @Override
   public int getMode() {
      return 1;
   }

   @Override
   public void onBotCommandsPressed() {
   }

   @Override
   public boolean hasDraft(long id) {
      return false;
   }

   @Override
   public void onLinkCopied(String first, String second) {
      switch (this.kind) {
         default:
      }
   }

   /**
    * none is always false, so case 13 gives 0 just like the default branch.
    */
   @Override
   public int getTopOffset() {
      boolean none = false;
      int result;
      switch (this.kind) {
         case 13:
            result = (none ? 1 : 0);
            break;
         default:
            result = 0;
      }

      return result;
   }

   @Override
   public void restoreKeys(byte[] sessionId, byte[] keySetId) {
      throw new IllegalStateException();
   }

   /**
    * Both branches return the constant false, so no id is ever reported as highlighted.
    */
   @Override
   public boolean isIdHighlighted(long id) {
      boolean none = false;
      boolean result;
      switch (this.kind) {
         case 13:
            result = none;
            break;
         default:
            result = none;
      }

      return result;
   }

   @Override
   public void onKeyboardRequested(boolean show) {
   }

   /**
    * The only query here whose answer depends on its argument. Every kind defers to
    * MessageChecks.isSupported.
    */
   @Override
   public boolean isMessageSupported(MessageObject message) {
      switch (this.kind) {
         default:
            return MessageChecks.isSupported(message);
      }
   }

   @Override
   public void onImagePressed(MessageCell cell, int index, float x, float y, boolean animated) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public resources.CellResource getCellResource() {
      resources.CellResource result;
      switch (this.kind) {
         case 13:
            result = null;
            break;
         default:
            result = null;
      }

      return result;
   }

   @Override
   public boolean isReplyMode() {
      return false;
   }

   @Override
   public boolean canToggleTodoItem(MessageCell cell, TLRPC.TodoItem item) {
      switch (this.kind) {
         case 13:
            return false;
         default:
            return false;
      }
   }

   /**
    * Records the startup time only once. The outer LOCK serializes callers, so only the first
    * caller past the started check stores a time. STATE_LOCK guards the flag and the time wherever
    * this method reads or writes them.
    */
   @Override
   public void initialize() {
      synchronized (timing.StartupClock.LOCK) {
         Object stateLock = timing.StartupClock.STATE_LOCK;
         synchronized (stateLock) {
            // Every call after the first returns here without reading the clock.
            if (timing.StartupClock.started) {
               return;
            }
         }
         // The time is read outside STATE_LOCK but still under LOCK. A second caller therefore
         // cannot slip in between the started check and the store.
         long time = timing.StartupClock.now();
         synchronized (stateLock) {
            SystemClock.elapsedRealtime();
            // startTime is written before started is set, and both writes happen inside the same
            // STATE_LOCK block.
            timing.StartupClock.startTime = time;
            timing.StartupClock.started = true;
         }
      }
   }

   @Override
   public boolean canForward(MessageCell cell) {
      switch (this.kind) {
         case 13:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onUserMentioned(TLRPC.User user) {
   }

   @Override
   public void onVoiceRecordCancelled() {
   }

   /**
    * Unwraps the value by calling a() on it. An argument of any other class throws
    * ClassCastException, and null throws NullPointerException.
    */
   @Override
   public Object apply(Object value) {
      return ((x3_2) value).a();
   }

   @Override
   public Map queryKeyStatus(byte[] sessionId) {
      throw new IllegalStateException();
   }

   @Override
   public boolean canOpenUser(MessageCell cell, TLRPC.User user) {
      switch (this.kind) {
         case 13:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void onSearchFinished() {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onMoreOptionsPressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onSendLongPressed() {
   }

   /**
    * Runs the task synchronously on the calling thread before returning, so any exception thrown
    * by run reaches the caller.
    */
   @Override
   public void execute(PendingTask task) {
      task.run();
   }

   @Override
   public void provideProvisionResponse(byte[] response) {
   }

   @Override
   public void onPanelModeChanged(int mode) {
   }

   @Override
   public void onGifPressed() {
   }

   @Override
   public boolean hasScheduledMessages() {
      return false;
   }

   @Override
   public void onTextChanged(CharSequence text, boolean bigChange, boolean fromDraft) {
   }

   @Override
   public void onContextMenuOpened() {
   }

   @Override
   public boolean isSending() {
      return false;
   }

   @Override
   public void onPageChanged(int page) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onKeyboardButtonLongPressed(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onMessageIdPressed(MessageCell cell, long id) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public int getPanelHeight() {
      return 0;
   }

   @Override
   public boolean isChatLoading() {
      boolean result;
      switch (this.kind) {
         case 13:
            result = false;
            break;
         default:
            result = false;
      }

      return result;
   }

   @Override
   public void onContextMenuClosed() {
   }

   @Override
   public void onStickerPanelOpened() {
   }

   @Override
   public boolean isScrolling() {
      return false;
   }

   @Override
   public void onCellLongPressed(MessageCell cell, float x, float y) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public boolean isInScheduleMode() {
      return false;
   }

   @Override
   public void onSearchToggled(boolean enabled) {
   }

   /**
    * Each call builds a new DefaultHandler around the given context; nothing is cached between
    * calls.
    */
   @Override
   public handlers.Handler createHandler(setup.SetupContext context) {
      return new defaults.DefaultHandler(context);
   }

   @Override
   public void onMessageEditEnd() {
   }

   @Override
   public void onAudioVideoSwitched() {
   }

   @Override
   public boolean onPageBlockPressed(MessageCell cell, TL_iv.PageBlock block) {
      switch (this.kind) {
         case 13:
            return false;
         default:
            return false;
      }
   }

   /**
    * Unlike most boolean queries here, this one answers true for every kind.
    */
   @Override
   public boolean isVisible() {
      boolean visible = true;
      boolean result;
      switch (this.kind) {
         case 13:
            result = visible;
            break;
         default:
            result = visible;
      }

      return result;
   }

   /**
    * none is always false, so every kind gets an offset of 0.
    */
   @Override
   public int getCellOffset(MessageCell cell) {
      boolean none = false;
      int result;
      switch (this.kind) {
         case 13:
            result = (none ? 1 : 0);
            break;
         default:
            result = 0;
      }

      return result;
   }

   @Override
   public void onTrendingStickersShown() {
   }

   @Override
   public void onTranslatePressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public drm.ProvisionRequest getProvisionRequest() {
      throw new IllegalStateException();
   }

   @Override
   public void onSideButtonPressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onItemLongPressed(MessageCell cell, int index) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onKeyboardOpened() {
   }

   @Override
   public String getCellTitle(MessageCell cell) {
      String result;
      switch (this.kind) {
         case 13:
            result = null;
            break;
         default:
            result = null;
      }

      return result;
   }

   @Override
   public BaseFragment getParentFragment() {
      return null;
   }

   @Override
   public void onPreAudioVideoRecord() {
   }

   @Override
   public void onSelectionCleared() {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public TLRPC.Peer getSendAsPeer() {
      return null;
   }

   @Override
   public void onStickerPanelClosed() {
   }

   @Override
   public void onTextSelectionChanged(View view, CharSequence text, boolean selected) {
   }

   @Override
   public void onReactionPressed(MessageCell cell, TLRPC.ReactionCount reaction, boolean longPress, float x, float y) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onListPressed(MessageCell cell, ArrayList items, int index, int x, int y) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public boolean isEditing() {
      boolean result;
      switch (this.kind) {
         case 13:
            result = false;
            break;
         default:
            result = false;
      }

      return result;
   }

   @Override
   public void onCellDoubleTapped(MessageCell cell, float x, float y) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public boolean requiresSecureDecoder(String mimeType, byte[] sessionId) {
      throw new IllegalStateException();
   }

   @Override
   public void onAttachButtonHidden() {
   }

   @Override
   public void onStringEvent(String text) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onTextSpansChanged(CharSequence text) {
   }

   @Override
   public boolean isPositionVisible(int position) {
      boolean result;
      switch (this.kind) {
         case 13:
            result = false;
            break;
         default:
            result = false;
      }

      return result;
   }

   @Override
   public boolean next() {
      return false;
   }

   @Override
   public void onScrollStarted() {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public boolean canHandleEntry(ComponentEntry entry) {
      boolean result;
      switch (this.kind) {
         case 13:
            result = false;
            break;
         default:
            result = false;
      }

      return result;
   }

   @Override
   public boolean hasForwardingMessages() {
      return false;
   }

   @Override
   public void onAttachButtonShown() {
   }

   @Override
   public void onPollAnswerPressed(MessageCell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int index) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public crypto.DecoderCryptoConfig createCryptoConfig(byte[] sessionId) {
      throw new IllegalStateException();
   }

   // Picks 0 when neither version exists, -1 when the remote one is older, otherwise 1.
   @Override
   public modules.SelectionResult selectModule(Context context, String moduleId, modules.VersionSource source) {
      modules.SelectionResult result = new modules.SelectionResult();
      // The local version is read first, then the remote one with the flag set to true. Both are
      // stored on the result, so the caller sees the inputs as well as the choice.
      result.localVersion = source.getLocalVersion(context, moduleId);
      result.remoteVersion = source.getRemoteVersion(context, moduleId, true);
      int localVersion = result.localVersion;
      int selection;
      // Examples: local 0 and remote 0 give 0; local 3 and remote 2 give -1; local 3 and remote 3
      // give 1, and so do local 0 and remote 5.
      if (localVersion == 0 && result.remoteVersion == 0) {
         selection = 0;
      } else if (result.remoteVersion < localVersion) {
         selection = -1;
      } else {
         selection = 1;
      }

      result.selection = selection;
      return result;
   }

   @Override
   public void onScrollFinished() {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onCellLayoutChanged(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onCellReleased(MessageCell cell, float x, float y) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onSwitchRecordMode() {
   }

   @Override
   public void onRangeSelected(MessageCell cell, int start, int end) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onKeyboardShown() {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onUpdateSlowModeButton() {
   }

   @Override
   public boolean isSearching() {
      boolean result;
      switch (this.kind) {
         case 13:
            result = false;
            break;
         default:
            result = false;
      }

      return result;
   }

   @Override
   public MessageSelectionHelper getSelectionHelper() {
      MessageSelectionHelper result;
      switch (this.kind) {
         case 13:
            result = null;
            break;
         default:
            result = null;
      }

      return result;
   }

   @Override
   public void release() {
   }

   @Override
   public void onCellAttached(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   /**
    * The only method whose result really changes with kind. Kind 18 builds a Registry from the set
    * of every RegistryEntry bound in the container. Kind 19 builds a RegistryEntry from the
    * container's provider of EntrySource. Every other kind, including 9 for DEFAULT and 21 from
    * the token constructor, wraps the container's Context in a ContextBinding.
    */
   @Override
   public Object createComponent(DependencyContainer container) {
      Object component;
      switch (this.kind) {
         case 18:
            Set entries = container.setOf(registry.RegistryEntry.class);
            component = new registry.Registry(entries);
            break;
         case 19:
            component = new registry.RegistryEntry(container.providerOf(sources.EntrySource.class));
            break;
         default:
            component = new ContextBinding((Context) container.get(Context.class));
      }

      return component;
   }

   @Override
   public void onStickersTab() {
   }

   @Override
   public void onKeyboardHidden() {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onUserPressed(MessageCell cell, TLRPC.User user, float x, float y) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onMessageSendScheduled(int account, boolean notify, boolean silent, int scheduleDate, int payStars, long effectId, boolean invertMedia, boolean forceDocument, long dialogId) {
   }

   /**
    * Reads the task's Bundle result and looks up the Intent stored under notification_data. A
    * missing entry gives null; otherwise the Intent is wrapped in a NotificationPayload. The task
    * must have succeeded, because getResult throws for a failed task, and a null Bundle throws
    * NullPointerException.
    */
   @Override
   public Object then(Task task) {
      Intent data = (Intent) ((Bundle) task.getResult()).getParcelable("notification_data");
      Object result;
      if (data != null) {
         result = new notifications.NotificationPayload(data);
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public void onSlideProgress(float progress) {
   }

   @Override
   public void setPlayerIdForSession(byte[] sessionId, player.PlayerIdentity playerId) {
   }

   /**
    * none is always false, so no item counts as selected for any kind.
    */
   @Override
   public boolean isItemSelected(MessageCell cell, int index) {
      boolean none = false;
      boolean result;
      switch (this.kind) {
         case 13:
            result = none;
            break;
         default:
            result = none;
      }

      return result;
   }

   @Override
   public void onCellDetached(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onCellTouched(MessageCell cell, float x, float y, boolean longPress) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onExpandChanged(MessageCell cell, boolean first, boolean second) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onCellRecycled(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onButtonsClosed() {
   }

   @Override
   public void onHintShown(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public String getNameById(long id) {
      String result;
      switch (this.kind) {
         case 13:
            result = null;
            break;
         default:
            result = null;
      }

      return result;
   }

   /**
    * Both branches return true, so every message is drawn whatever the kind.
    */
   @Override
   public boolean shouldDrawMessage(MessageObject message) {
      boolean result;
      switch (this.kind) {
         case 13:
            result = true;
            break;
         default:
            result = true;
      }

      return result;
   }

   @Override
   public byte[] provideKeyResponse(byte[] scope, byte[] response) {
      throw new IllegalStateException();
   }

   @Override
   public long getEndTime() {
      throw new NoSuchElementException();
   }

   @Override
   public void onStickerPressed(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onSelectionModeChanged(MessageCell cell, boolean enabled) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onVoteCancelled(MessageCell cell) {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onPanelClosed() {
      switch (this.kind) {
         default:
      }
   }

   @Override
   public void onEditTextScroll() {
   }
}
