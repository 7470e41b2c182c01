/*
 * An image button whose icon and background colours both come from the theme accent through the
 * resources provider; updateColors must be called for the tint and background to be applied.
 */
package cyrimex;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/** A round icon button tinted with the accent colour; gravity places the icon. */
public class IconButton extends ImageView {

    public final u6_2 resourcesProvider;
    public int gravity;

    public IconButton(int res, Context context, u6_2 resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setImageResource(res);
        // CENTER draws the icon at its own size, unscaled, in the middle of the view.
        setScaleType(ScaleType.CENTER);
    }

    public void updateColors() {
        int accent = Theme.getColor(Theme.key_accent, resourcesProvider);
        // SRC_IN keeps the icon's alpha shape and fills it with the accent colour.
        setColorFilter(accent, PorterDuff.Mode.SRC_IN);
        // The fill is the theme background with 10% accent blended over it; pressing uses a 16%
        // accent highlight.
        int bg = Theme.blendOver(Theme.getColor(Theme.key_background, resourcesProvider), Theme.withAlpha(0.1F, accent));
        setBackground(Theme.createSelectorDrawable(bg, Theme.withAlpha(0.16F, accent), AndroidUtilities.dp(19), AndroidUtilities.dp(19)));
    }
}
