/*
 * Runs one of many short UI tasks against the target object, chosen by the integer action code.
 * Each code casts the target to the type it expects, so a code paired with a target of another
 * type throws ClassCastException when run. Codes 0 to 28 have their own branches, and every other
 * value falls to the default branch, which treats the target as a ScreenHolder. Code 10 keeps
 * itself going by posting the model view's frame runnable again every 16 ms while attached. Code
 * 13 retries the gift preview swap every 150 ms until the back image has loaded.
 */
package app.ui.emoji;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.opengl.Matrix;

import dialogs.DialogRequest;
import cyrimex.DepthComparator;
import lifecycle.AppLifecycle;
import media.PauseableView;
import motion.TransformKind;
import pages.PageHost;
import pages.TabPage;
import panels.PanelInfo;
import preview.SwapState;
import util.BottomSheet;
import viewer.AdapterHolder;
import viewer.ChatScreen;
import viewer.ImageHolder;
import viewer.ImageOwner;
import viewer.LoopView;
import viewer.PanelController;
import viewer.PanelHolder;
import viewer.PanelItem;
import viewer.ScreenHolder;
import viewer.ScreenPresenterHolder;
import viewer.ScreenState;
import viewer.SheetHolder;

import java.util.Arrays;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.ChatHostFragment;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.ImageState;
import org.telegram.ui.Components.Interpolators;
import org.telegram.ui.Components.LoadingDialog;
import org.telegram.ui.Components.LoadingIndicator;
import org.telegram.ui.Components.PopupDialog;
import org.telegram.ui.Components.PreviewImageView;
import org.telegram.ui.Components.TabHolder;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileFragment;
import org.telegram.ui.Wallet.EntryHolder;
import org.telegram.ui.Wallet.NftHolder;
import org.telegram.ui.Wallet.WalletNftList;

public final class DeferredAction implements Runnable {

    public final int action;
    public final Object target;

    public DeferredAction(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.action;
        Object owner = this.target;
        switch (kind) {
            case 0:
                ScrollHost host = (ScrollHost) owner;
                // Refreshes only while attached and once the list can no longer scroll down, that
                // is, when it has reached its bottom.
                if (host.isAttachedToWindow() && !host.list.canScrollVertically(1)) {
                    host.refresh();
                }
                break;
            case 1:
                Dialog dialog = (PopupDialog) owner;
                // A new LoadingDialog is created on every run, using the popup dialog's context.
                new LoadingDialog(dialog.getContext()).show();
                break;
            case 2:
                AndroidUtilities.hideKeyboard(((ChatInputView) owner).editText);
                break;
            case 3:
                AndroidUtilities.hideKeyboard(((CaptionView) owner).editText);
                break;
            case 4:
                AndroidUtilities.hideKeyboard(((PreviewResult) owner).editText);
                break;
            case 5:
                ((BackHandler) owner).onBackPressed();
                break;
            case 6: {
                NftHolder holder = (NftHolder) (NftAction) owner;
                WalletNftList list = holder.view.nftList;
                if (list != null) {
                    TL_wallet.nftItem item = holder.item;
                    // Selection happens only when the list exists and is ready, at the index of
                    // the holder's item.
                    if (list.isReady()) {
                        list.select(list.indexOf(item));
                    }
                }
                break;
            }
            case 7: {
                EntryHolder entry = (EntryHolder) (EntryAction) owner;
                WalletNftList list = entry.view.nftList;
                if (list != null) {
                    list.unselect(entry.nft);
                }
                break;
            }
            case 8:
                ScrollState state = (ScrollState) owner;
                // Both flags are cleared before update is replayed with the last stored x, y,
                // width and height.
                state.pendingUpdate = false;
                state.updating = false;
                state.update(state.lastX, state.lastY, state.lastWidth, state.lastHeight);
                break;
            case 9:
                ((DrawableHolder) owner).invalidateSelf();
                break;
            case 10:
                ModelView modelView = (ModelView) owner;
                boolean hasChanges = false;
                // One animation frame. With an animation present, hasChanges ends true whatever
                // the step did, so the view is re-sorted and redrawn even when stopped or at step
                // 0. Without one, rotation is applied only while a velocity exceeds 1e-4.
                AnimationState ea = modelView.animation;
                if (ea != null) {
                    ModelView mv = ea.view;
                    float[] m = ea.baseMatrix;
                    if (ea.stopped) {
                        // skip
                    } else if (ea.stepIndex == 0) {
                        // skip
                    } else if (ea.manual) {
                        mv.applyRotation();
                    } else {
                        // The step just before stepIndex decides the transform. Kinds 1 and 2
                        // rotate and count frames down, 3 blends towards targetMatrix, and any
                        // other kind changes nothing this frame.
                        int eType = TransformKind.of(((AnimationStep) ea.steps.get(ea.stepIndex - 1)).type);
                        switch (eType) {
                            case 1:
                            case 2:
                                mv.applyRotation();
                                ea.remainingFrames--;
                                if (ea.remainingFrames <= 0) {
                                    ea.nextStep();
                                }
                                break;
                            case 3:
                                // Ease-out cubic: with p = 1 - remaining/total, eased = 1 - (1 -
                                // p)^3. Example: 15 of 30 frames left gives p 0.5, eased 0.875 and
                                // omega 0.125, so the residual spin fades as the blend finishes.
                                float eased = 1.0f - (float) Math.pow(1.0f - (1.0f - (float) ea.remainingFrames / ea.totalFrames), 3.0);
                                float omega = 1.0f - eased;
                                if (Math.abs(ea.spinX * omega) > 1.0E-4f || Math.abs(ea.spinY * omega) > 1.0E-4f) {
                                    float[] scratch = new float[16];
                                    // m and out are the same baseMatrix array, so the spinX
                                    // rotation and then the spinY rotation are applied in place.
                                    // The blend below therefore reads the spun base.
                                    float[] out = ea.baseMatrix;
                                    float f = ea.spinX * omega * 0.96f;
                                    ModelView.rotate(1.0f, 0f, f, scratch);
                                    ModelView.multiply(scratch, out, out);
                                    float f2 = ea.spinY * omega * 0.96f;
                                    ModelView.rotate(0f, 1.0f, f2, scratch);
                                    ModelView.multiply(scratch, out, out);
                                }
                                float[] preStart = ea.targetMatrix;
                                float[] cur = mv.matrix;
                                for (int idx = 0; idx < 16; idx++) {
                                    // All 16 entries of the view matrix are recomputed on every
                                    // frame from targetMatrix, the base and eased.
                                    cur[idx] = com.google.android.gms.internal.vision.e2_2.z(preStart[idx], m[idx], eased, m[idx]);
                                }
                                // Re-orthonormalizes the upper-left 3x3, which is entries 0-2, 4-6
                                // and 8-10 in column-major order. It normalizes the first column,
                                // takes the third as that column's cross product with the second
                                // and normalizes it, then rebuilds the second from those two. This
                                // keeps the blended matrix a rotation with unit axes.
                                float[] col0 = {cur[0], cur[1], cur[2]};
                                float[] col1 = {cur[4], cur[5], cur[6]};
                                float[] col2 = new float[3];
                                ModelView.normalize(col0);
                                ModelView.cross(col0, col1, col2);
                                ModelView.normalize(col2);
                                ModelView.cross(col2, col0, col1);
                                cur[0] = col0[0];
                                cur[1] = col0[1];
                                cur[2] = col0[2];
                                cur[4] = col1[0];
                                cur[5] = col1[1];
                                cur[6] = col1[2];
                                cur[8] = col2[0];
                                cur[9] = col2[1];
                                cur[10] = col2[2];
                                ea.remainingFrames--;
                                // On the last frame the target is copied exactly and both
                                // velocities are zeroed, so no drift remains when the next step
                                // begins.
                                if (ea.remainingFrames <= 0) {
                                    System.arraycopy(ea.targetMatrix, 0, mv.matrix, 0, 16);
                                    mv.rotationVelocityX = 0f;
                                    mv.rotationVelocityY = 0f;
                                    ea.nextStep();
                                }
                                break;
                        }
                    }
                    hasChanges = true;
                } else if (Math.abs(modelView.rotationVelocityX) > 1.0E-4f || Math.abs(modelView.rotationVelocityY) > 1.0E-4f) {
                    modelView.applyRotation();
                    hasChanges = true;
                }
                // A non-null touchTarget also forces the depth update and redraw.
                hasChanges = hasChanges || modelView.touchTarget != null;
                if (hasChanges) {
                    // Each of the six normals is transformed by the matrix and its z value is kept
                    // as that face's depth. order is then sorted by those depths before the
                    // redraw.
                    for (int ix = 0; ix < 6; ix++) {
                        Matrix.multiplyMV(modelView.tempVector, 0, modelView.matrix, 0, modelView.normals[ix], 0);
                        modelView.depths[ix] = modelView.tempVector[2];
                    }
                    Arrays.sort(modelView.order, new DepthComparator(modelView, 6));
                    modelView.invalidate();
                }
                // The frame runnable is posted again 16 ms later whether or not anything changed;
                // once the view is detached the loop stops.
                if (modelView.isAttachedToWindow()) {
                    AndroidUtilities.runOnUIThread(modelView.frameRunnable, 16);
                }
                break;
            case 11:
                ((ImageOverlay) owner).invalidate();
                break;
            case 12:
                ((FrameDrawable) owner).invalidateSelf();
                break;
            case 13:
                GiftPreviewView view = (GiftPreviewView) owner;
                DeferredAction runnable = view.swapAction;
                PreviewImageView[] images = view.previewImages;
                // Slots 1 and 2 swap roles. With activeIndex 0 the back image is slot 2 and the
                // front is slot 1; after the flip to 1 the back is slot 1 and the front is slot 2.
                PreviewImageView backImage = images[2 - view.activeIndex];
                if (backImage.getImageReceiver().isLoaded()) {
                    SwapState pendingSwap = view.pendingSwap;
                    // A loaded back image swaps only when a pending swap is in phase 1 and the
                    // view is attached. Otherwise this run ends with no retry.
                    if (pendingSwap != null && pendingSwap.phase == 1 && view.isAttachedToWindow()) {
                        // The queued swapAction and any running animator are cancelled first, so
                        // only this swap drives the transition.
                        AndroidUtilities.cancelRunOnUIThread(runnable);
                        ValueAnimator va = view.animator;
                        if (va != null) {
                            va.cancel();
                            view.animator = null;
                        }
                        int newActive = 1 - view.activeIndex;
                        view.activeIndex = newActive;
                        PreviewImageView newBack = images[2 - newActive];
                        PreviewImageView newFront = images[1 + view.activeIndex];
                        ImageState backState = newBack.getImageReceiver().getImageState();
                        ImageState frontState = newFront.getImageReceiver().getImageState();
                        if (frontState != null && backState != null) {
                            // The new front takes the new back's current frame with animation
                            // turned off.
                            frontState.setAnimated(false, backState.getFrame());
                        }
                        view.backdropQueue.fetch();
                        // A fresh backdrop from backdropSource is stored and applied in slot 1 +
                        // activeIndex. Pattern 1 and the colours are then updated before the
                        // animation starts.
                        view.backdrops[1 + view.activeIndex] = (TL_stars.starGiftAttributeBackdrop) view.backdropSource.fetch();
                        view.setBackdrop(1 + view.activeIndex, view.backdrops[1 + view.activeIndex]);
                        view.setPattern(1, (TL_stars.starGiftAttributePattern) view.patternSource.fetch(), true);
                        view.updateColors();
                        // Animates from 1 - activeIndex to activeIndex over 320 ms, so a flip to 1
                        // runs from 0 to 1 and a flip back runs from 1 to 0.
                        float fromEdge = 1.0f - view.activeIndex;
                        float toEdge = view.activeIndex;
                        view.animator = ValueAnimator.ofFloat(fromEdge, toEdge);
                        view.animator.addUpdateListener(new PreviewUpdate((GiftPreviewView) view, 2));
                        view.animator.addListener(new PreviewListener(view));
                        view.animator.setDuration(320);
                        view.animator.setInterpolator(Interpolators.decelerate);
                        view.animator.start();
                    }
                } else {
                    // While the image is not loaded yet, the earlier post is removed before
                    // reposting, so only one retry waits, 150 ms later.
                    AndroidUtilities.cancelRunOnUIThread(runnable);
                    AndroidUtilities.runOnUIThread(runnable, 150);
                }
                break;
            case 14:
                ThemeFragment frag = (ThemeFragment) owner;
                // Aligns only when there is an aligner and the position is not -1. The state
                // string is set before align runs.
                if (frag.aligner != null && frag.position != -1) {
                    frag.setState("POSTED_ALIGN");
                    frag.aligner.align();
                }
                break;
            case 15:
                ((PauseableView) owner).setPaused(true);
                break;
            case 16:
                AndroidUtilities.hideKeyboard((EditTextBoldCursor) owner);
                break;
            case 17:
                ((PreviewResult[]) owner)[0].dismiss();
                break;
            case 18: {
                Context ctx = ((TextRow) owner).getContext();
                int strId = 2131744966;
                BottomSheet.show(ctx, LocaleController.getString(strId, null));
                break;
            }
            case 19: {
                Context ctx = ((DetailTextRow) owner).getContext();
                // Shows the same string id in a bottom sheet as code 18, but from a
                // DetailTextRow's context.
                BottomSheet.show(ctx, LocaleController.getString(2131744966, null));
                break;
            }
            case 20:
                TabPage tab = (TabPage) ((TabHolder) owner).page;
                LoadingIndicator swipeHost = tab.indicator;
                // The indicator, when present, is stopped before the tab's fragment reloads.
                if (swipeHost != null) {
                    swipeHost.stop(true);
                }
                tab.fragment.reload(true);
                break;
            case 21:
                ((ValueAnimator) owner).start();
                break;
            case 22: {
                PageHost host2 = (PageHost) owner;
                BaseFragment lastFrag = host2.container.fragment;
                // A ChatActivity in the container shows the request itself. Otherwise
                // LaunchActivity's last fragment shows it, though the request is still built with
                // the container's fragment.
                if (lastFrag instanceof ChatActivity) {
                    lastFrag.showDialog(new DialogRequest(lastFrag, 11, false));
                } else {
                    BaseFragment fragment = LaunchActivity.getLastFragment();
                    if (fragment != null) {
                        fragment.showDialog(new DialogRequest(lastFrag, 11, false));
                    }
                }
                break;
            }
            case 23:
                ProfileFragment profileFragment = ((ChatHostFragment) owner).profile;
                // An active profile with a visible overlay only hides the overlay; in every other
                // state the profile closes.
                if (profileFragment.active && profileFragment.getOverlay().isVisible()) {
                    profileFragment.overlayController.hide();
                } else {
                    profileFragment.close(true, true);
                }
                break;
            case 24:
                ((SheetHolder) owner).sheet.setVisible(false);
                break;
            case 25:
                ImageHolder imgHolder = ((ImageOwner) owner).holder;
                // Posts on the holder account's NotificationCenter with the holder's image as the
                // only argument.
                NotificationCenter.getInstance(imgHolder.currentAccount).post(new Object[]{imgHolder.getImage()}, 176);
                break;
            case 26:
                PanelHolder panelHolder = (PanelHolder) owner;
                PanelController ctrl = panelHolder.controller;
                // The panel is shown only if a controller exists, the holder is active, the
                // panel's state is 0 and LaunchActivity is in the foreground. Failing any check
                // drops the request with no retry.
                if (ctrl != null && panelHolder.isActive()) {
                    PanelInfo panel = panelHolder.panel;
                    if (panel != null && panel.state == 0) {
                        LaunchActivity active = LaunchActivity.instance;
                        if (active != null && AppLifecycle.isForeground(active)) {
                            ctrl.show();
                        }
                    }
                }
                break;
            case 27:
                PanelItem panelItem = (PanelItem) owner;
                PanelInfo cfg = panelItem.owner.panel;
                if (cfg != null) {
                    cfg.activate();
                }
                break;
            case 28:
                ((AdapterHolder) owner).adapter.update();
                break;
            default: {
                // Every code below 0 or above 28 lands here and treats the target as a
                // ScreenHolder. With no callback, nothing happens.
                ChatScreen chat = ((ScreenHolder) owner).screen;
                ScreenState screenState = chat.callback;
                if (screenState != null) {
                    // While the screen is held, dragged or zoomed it stays open. A looping
                    // playback jumps back via loopBack; otherwise pauseTime is reset to 0.
                    if (chat.holding || chat.dragging || chat.zoomed) {
                        if (chat.playback.looping) {
                            ((LoopView) chat.videoHolder.player).loopBack();
                        } else {
                            chat.pauseTime = 0L;
                        }
                    } else {
                        // Otherwise the presenter closes only when the current peer view is not
                        // interacting and the pager is not scrolling.
                        PanelController presenter = ((ScreenPresenterHolder) screenState).controller;
                        if (!presenter.pager.getCurrentPeerView().isInteracting(true) && !presenter.pager.isScrolling(true)) {
                            presenter.close(true);
                        }
                    }
                }
                break;
            }
        }
    }
}
