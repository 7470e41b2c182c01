package org.telegram.ui;

import org.telegram.tgnet.tl.TL_stories;

/** A channel's boost screen state: status c, level b and the loading button Q (screen not part of this program). */
public class ad_2 {
    public TL_stories.TL_premium_boostsStatus c;
    public int b;
    public buttons.LoadingButton Q;
    public boolean refreshed;

    public void n1(boolean animated) {
        refreshed = true;
    }
}
