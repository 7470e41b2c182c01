package widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/** The wide send button of a sheet: a label on the accent colour, dimmed while disabled. */
public class SendButton extends TextView {

    public SendButton(Context context, int cornerRadius, boolean bold, u6_2 resourcesProvider) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        setTextColor(0xffffffff);
        if (bold) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Theme.getColor(Theme.key_accent, resourcesProvider));
        background.setCornerRadius(AndroidUtilities.dp(cornerRadius));
        setBackground(background);
    }

    /** Shows text; animated fades it in; force sets it even when the same text is shown. */
    public void setLabel(CharSequence text, boolean animated, boolean force) {
        if (!force && text != null && text.toString().contentEquals(getText())) {
            return;
        }
        setText(text);
        if (animated) {
            setAlpha(0f);
            animate().alpha(isEnabled() ? 1f : 0.5f).setDuration(150).start();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
