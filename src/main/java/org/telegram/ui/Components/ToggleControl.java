package org.telegram.ui.Components;

import android.content.Context;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** A text toggle that shows its state as on or off. */
public class ToggleControl extends TextView {

    private final CharSequence label;
    private final BooleanSupplier state;
    /** What the on state shows (null: "on"). */
    public java.util.function.Supplier<CharSequence> onText;

    public ToggleControl(Context context, CharSequence label, BooleanSupplier state) {
        super(context);
        this.label = label;
        this.state = state;
        update();
    }

    /** Shows the current state. */
    public void update() {
        setText(label + ": " + (!state.getAsBoolean() ? "off" : onText != null ? onText.get() : "on"));
    }
}
