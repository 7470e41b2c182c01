/*
 * Applies a chosen language to a code block: run acts only when the block's page block is
 * preformatted, then stores the language on it, adds it to the shared recent-language list and
 * redraws the fragment's page; any other block leaves everything, recents included, unchanged.
 */
package actions;

import cache.LanguageCache;
import cyrimex.ChatFragment;
import cyrimex.IconType;
import org.telegram.tgnet.tl.TL_iv;

/** Sets the language of a code block (kind 25) and refreshes its page. */
public class LanguageSelectRunnable implements Runnable {

    public final ChatFragment fragment;
    public final IconType block;
    public final String language;
    public final int kind;

    public LanguageSelectRunnable(ChatFragment fragment, IconType block, String language, int kind) {
        this.fragment = fragment;
        this.block = block;
        this.language = language;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (block.pageBlock instanceof TL_iv.pageBlockPreformatted) {
            ((TL_iv.pageBlockPreformatted) block.pageBlock).language = language;
            LanguageCache.instance.recentLanguages.add(language);
            ChatFragment.refreshPage(fragment);
        }
    }
}
