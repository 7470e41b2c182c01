package app.scroll;

import android.view.View;

import u4.b1_2;

/** Row holder of the theme emoji list. */
public class ThemeViewHolder extends b1_2 {
    public ThemeViewHolder(View itemView) {
        super(itemView);
    }
}
