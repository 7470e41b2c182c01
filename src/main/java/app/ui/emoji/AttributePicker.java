package app.ui.emoji;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Shows a header and the attributes a gift upgrade may get. */
public class AttributePicker extends LinearLayout {
    public final ArrayList<Object> attributes = new ArrayList<>();
    public final TextView titleView;
    public final TextView subtitleView;
    public int headerMode;
    public Runnable onHeaderClick;

    public AttributePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        addView(titleView);
        addView(subtitleView);
    }

    public void setPreviewingAttributes(List<?> sample) {
        attributes.clear();
        if (sample != null) {
            attributes.addAll(sample);
        }
    }

    public void setHeader(int mode, CharSequence title, CharSequence subtitle, Runnable onClick) {
        headerMode = mode;
        titleView.setText(title);
        subtitleView.setText(subtitle);
        onHeaderClick = onClick;
        if (onClick != null) {
            setOnClickListener(v -> onClick.run());
        } else {
            setOnClickListener(null);
        }
    }
}
