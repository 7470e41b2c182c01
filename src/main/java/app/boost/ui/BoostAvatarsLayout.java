/*
 * Builds and animates a boost header: a row of avatars for the chats taken from a boost list, an
 * arrow image, and a large avatar for the target chat, above a text line and a subtitle.
 * updateBoosts diffs the new list against the chats already shown in boosts. It animates new
 * avatars in and removed ones out, then slides the row, the target avatar and the outer container
 * so the group stays balanced. Views fading out carry the tag REMOVED, and ViewRemoveListener
 * removes them from avatarContainer when their animation ends.
 */
package app.boost.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;
import java.util.Iterator;

import util.ListUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.i5_2;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.f7_2;
import org.telegram.ui.Components.jr;
import org.telegram.ui.Components.q80;
import org.telegram.ui.Components.z8_2;
import org.telegram.ui.h2_2;
import org.telegram.ui.ji0;

public final class BoostAvatarsLayout extends LinearLayout {
    public final BoostAvatarView avatar;
    public final FrameLayout avatarContainer;
    /**
     * Chats that currently have live avatars; updated at the end of each updateBoosts call.
     */
    public final ArrayList boosts;
    public final FrameLayout container;
    public final q80 subtitle;

    public BoostAvatarsLayout(Context context) {
        super(context);
        this.boosts = new ArrayList();
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        this.container = new FrameLayout(getContext());
        this.container.setClipChildren(false);
        this.avatarContainer = new FrameLayout(getContext());
        this.avatarContainer.setClipChildren(false);
        this.container.addView(this.avatarContainer, LayoutHelper.d(-1, 70.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f));
        ji0 arrowBadgeLayout = new ji0(context, 17);
        ImageView imageView = new ImageView(arrowBadgeLayout.getContext());
        imageView.setImageResource(R.drawable.msg_arrow_avatar);
        f7_2.r(imageView, Theme.E6, null, PorterDuff.Mode.SRC_ATOP);
        arrowBadgeLayout.addView(imageView);
        this.container.addView(arrowBadgeLayout, LayoutHelper.e(24, 24, 17));
        this.avatar = new BoostAvatarView(context);
        this.avatar.setLayerType(2, null);
        this.container.addView(this.avatar, LayoutHelper.e(70, 70, 17));
        addView(this.container, LayoutHelper.k(0.0f, 15.0f, 0.0f, 0.0f, -1, 70));
        TextView textView = new TextView(context);
        textView.setTypeface(AndroidUtilities.o());
        textView.setText(LocaleController.M0(2131753321, null));
        textView.setTextSize(1, 20.0f);
        f7_2.U(textView, Theme.G6, null);
        addView(textView, LayoutHelper.t(-2, -2, 1, 0, 15, 0, 7));
        q80 subtitleTextView = new q80(getContext(), null);
        this.subtitle = subtitleTextView;
        subtitleTextView.setTextSize(1, 14.0f);
        this.subtitle.setGravity(1);
        f7_2.U(this.subtitle, Theme.j5, null);
        this.subtitle.setLineSpacing(this.subtitle.getLineSpacingExtra(), this.subtitle.getLineSpacingMultiplier() * 1.1f);
        addView(this.subtitle, LayoutHelper.t(-2, -2, 1, 28, 0, 28, 18));
    }

    public final void updateBoosts(ArrayList myBoosts, TLRPC.Chat chat) {
        // Each TL_myBoost maps to the chat whose id is the negated result of i5_2.o on its peer,
        // looked up in the selected account's MessagesController. Nothing removes duplicates, so
        // two boosts on one peer give two entries.
        ArrayList boostedChats = new ArrayList(myBoosts.size());
        Iterator it = myBoosts.iterator();
        while (it.hasNext()) {
            boostedChats.add(MessagesController.getInstance(UserConfig.selectedAccount).getChat(Long.valueOf(-i5_2.o(((TL_stories.TL_myBoost) it.next()).peer))));
        }
        // chatsToRemove and chatsToAdd both come from comparing the new list with boosts in each
        // direction.
        ArrayList chatsToRemove = new ArrayList();
        ArrayList chatsToAdd = new ArrayList();
        jr easeInterpolator = jr.f;
        Iterator it2 = boostedChats.iterator();
        while (it2.hasNext()) {
            TLRPC.Chat boostedChat = (TLRPC.Chat) it2.next();
            if (!this.boosts.contains(boostedChat)) {
                chatsToAdd.add(boostedChat);
            }
        }
        Iterator it3 = this.boosts.iterator();
        while (it3.hasNext()) {
            TLRPC.Chat shownChat = (TLRPC.Chat) it3.next();
            if (!boostedChats.contains(shownChat)) {
                chatsToRemove.add(shownChat);
            }
        }
        ArrayList liveAvatars = new ArrayList();
        // Only untagged views count as live. Views still fading out from an earlier call are
        // tagged REMOVED and skipped, so they neither take a slot nor get moved again.
        for (int i = 0; i < this.avatarContainer.getChildCount(); i++) {
            BoostAvatarView boostAvatarView = (BoostAvatarView) this.avatarContainer.getChildAt(i);
            if (boostAvatarView.getTag() == null) {
                liveAvatars.add(boostAvatarView);
            }
        }
        Iterator it4 = chatsToAdd.iterator();
        while (it4.hasNext()) {
            TLRPC.Chat addedChat = (TLRPC.Chat) it4.next();
            final BoostAvatarView added = new BoostAvatarView(getContext());
            added.setLayerType(2, null);
            added.chat = addedChat;
            z8_2 newAvatarDrawable = added.avatarImage;
            newAvatarDrawable.q(addedChat);
            added.avatar.e(addedChat, newAvatarDrawable);
            int size = liveAvatars.size();
            this.avatarContainer.addView(added, 0, LayoutHelper.e(70, 70, 17));
            liveAvatars.add(0, added);
            // Index 0 draws first, so a new avatar sits beneath older ones and its offset grows
            // leftwards by dp(23) per live avatar. With two live avatars it starts at -2 × dp(23),
            // while an avatar added to an empty row stays at 0.
            added.setTranslationX((-size) * AndroidUtilities.dp(23.0f));
            added.setAlpha(0.0f);
            added.setScaleX(0.1f);
            added.setScaleY(0.1f);
            // It grows from a tenth of its size and fades in over 200 ms with the shared easing
            // interpolator.
            added.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setInterpolator(easeInterpolator).setDuration(200L).start();
            // Only an avatar added while no live avatars exist shows its remove button at once.
            if (size == 0) {
                h2_2 removeButtonView = added.removeButton;
                removeButtonView.setScaleY(1.0f);
                removeButtonView.setScaleX(1.0f);
                removeButtonView.setAlpha(1.0f);
            }
        }
        Iterator it5 = chatsToRemove.iterator();
        while (it5.hasNext()) {
            final TLRPC.Chat removedChat = (TLRPC.Chat) it5.next();
            Iterator it6 = liveAvatars.iterator();
            while (true) {
                if (!it6.hasNext()) {
                    break;
                }
                BoostAvatarView removed = (BoostAvatarView) it6.next();
                // Views are matched to the removed chat by reference, and only the first match is
                // handled before the break.
                if (removed.chat == removedChat) {
                    if (removed != null) {
                        // The tag keeps this view out of liveAvatars on any later call while it is
                        // still animating out.
                        removed.setTag("REMOVED");
                        // It fades, shrinks and slides right by dp(23), and ViewRemoveListener
                        // detaches it when the animation ends.
                        removed.animate().alpha(0.0f).translationXBy(AndroidUtilities.dp(23.0f)).scaleX(0.1f).scaleY(0.1f).setInterpolator(easeInterpolator).setDuration(200L).setListener(new ViewRemoveListener(this, removed)).start();
                        Iterator it7 = liveAvatars.iterator();
                        int i2 = 0;
                        while (it7.hasNext()) {
                            BoostAvatarView survivor = (BoostAvatarView) it7.next();
                            // liveAvatars still includes the departing view, so size2 is the number
                            // of survivors, and each survivor in child order takes the next slot.
                            // With three live views and the first one removed, the other two move
                            // to -1 × dp(23) and 0.
                            int size2 = liveAvatars.size() - 1;
                            if (survivor != removed) {
                                i2++;
                                survivor.animate().translationX((-(size2 - i2)) * AndroidUtilities.dp(23.0f)).setInterpolator(easeInterpolator).setDuration(200L).start();
                            }
                        }
                        if (ListUtils.itemAt(1, liveAvatars) == removed && liveAvatars.size() > 1) {
                            ((BoostAvatarView) ListUtils.itemAt(2, liveAvatars)).removeButton.setScaleY(0.1f);
                            ((BoostAvatarView) liveAvatars.get(liveAvatars.size() - 2)).removeButton.setScaleX(0.1f);
                            ((BoostAvatarView) liveAvatars.get(liveAvatars.size() - 2)).removeButton.animate().alpha(1.0f).scaleY(1.0f).scaleX(1.0f).setDuration(200L).setInterpolator(easeInterpolator).start();
                        }
                    }
                    break;
                }
            }
        }
        BoostAvatarView targetAvatar = this.avatar;
        // The target avatar is bound only on a call where it has no chat yet; later calls leave it
        // alone even if a different chat is passed.
        if (targetAvatar.chat == null) {
            targetAvatar.chat = chat;
            z8_2 avatarDrawable = targetAvatar.avatarImage;
            avatarDrawable.q(chat);
            targetAvatar.avatar.e(chat, avatarDrawable);
        }
        // boosts is changed only after the views, so the diff above always compares against what
        // was shown before this call.
        this.boosts.removeAll(chatsToRemove);
        this.boosts.addAll(chatsToAdd);
        FrameLayout frameLayout = this.container;
        // Cancelling first stops an unfinished slide from a previous call from competing with the
        // new one.
        frameLayout.animate().cancel();
        if (this.boosts.isEmpty() || this.boosts.size() == 1) {
            frameLayout.animate().setInterpolator(easeInterpolator).translationX(0.0f).setDuration(200L).start();
        } else {
            // The container shifts right by half a slot per extra avatar, balancing the row that
            // spreads leftwards; three boosts give dp(11.5) × 2.
            frameLayout.animate().setInterpolator(easeInterpolator).translationX(AndroidUtilities.dp(11.5f) * (this.boosts.size() - 1)).setDuration(200L).start();
        }
        this.avatar.animate().cancel();
        this.avatarContainer.animate().cancel();
        if (this.boosts.isEmpty()) {
            this.avatarContainer.animate().setInterpolator(easeInterpolator).translationX(0.0f).setDuration(200L).start();
            this.avatar.animate().setInterpolator(easeInterpolator).translationX(0.0f).setDuration(200L).start();
        } else {
            // With any boost present, the row and the target avatar move dp(48) apart in opposite
            // directions around the arrow; with none, both return to 0.
            this.avatarContainer.animate().setInterpolator(easeInterpolator).translationX(-AndroidUtilities.dp(48.0f)).setDuration(200L).start();
            this.avatar.animate().setInterpolator(easeInterpolator).translationX(AndroidUtilities.dp(48.0f)).setDuration(200L).start();
        }
    }
}
