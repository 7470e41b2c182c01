package app.callback;

import android.content.Context;
import android.widget.FrameLayout;

/** A bot's web app page: the web container of the bot and the bar showing its load progress. */
public class BotWebPage extends FrameLayout {
    /** The account and bot the page is for (set again when its sheet is attached). */
    public int currentAccount;
    public long botId;
    public final org.telegram.ui.web.x0_2 webContainer;
    public final LoadProgressView progressView;

    public BotWebPage(Context context, int account, long botId) {
        super(context);
        this.currentAccount = account;
        this.botId = botId;
        webContainer = new org.telegram.ui.web.x0_2(context, account);
        progressView = new LoadProgressView(context);
        addView(webContainer);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * context.getResources().getDisplayMetrics().density)));
    }
}
