package app.ui.emoji;

import buttons.LoadingButton;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;

/** A star gift being bought or sent from a screen: its price, its button and the screen's notices. */
public class GiftController {
    /** The account. */
    public final int a;
    public final BaseFragment fragment;
    public final LoadingButton loadingButton;
    public long priceStars;
    /** The unique gift looked up for this flow, once known. */
    public TL_stars.StarGift uniqueGift;
    /** Run when the buyer confirms, and when the balance should be read again. */
    public Runnable onConfirm;
    public Runnable onBalanceChanged;

    public GiftController(int account, BaseFragment fragment, LoadingButton loadingButton, long priceStars) {
        this.a = account;
        this.fragment = fragment;
        this.loadingButton = loadingButton;
        this.priceStars = priceStars;
    }

    public static void applyUniqueGift(GiftController controller, TL_stars.TL_payments_uniqueStarGift result) {
        controller.uniqueGift = result.gift;
    }

    public BulletinFactory getHost() {
        return BulletinFactory.of(fragment);
    }

    public void refreshBalance() {
        if (onBalanceChanged != null) {
            onBalanceChanged.run();
        }
    }

    /** The buyer confirmed: the button shows it is busy while the purchase runs. */
    public void confirm() {
        loadingButton.setLoading(true);
        if (onConfirm != null) {
            onConfirm.run();
        }
    }
}
