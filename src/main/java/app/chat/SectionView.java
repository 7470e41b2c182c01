/*
 * A plain View that only keeps the ChatSection it shows; the section can be swapped later.
 */
package app.chat;

import android.content.Context;
import android.view.View;

/** The view of one ChatSection. */
public class SectionView extends View {
    public ChatSection section;

    public SectionView(Context context, ChatSection section) {
        super(context);
        this.section = section;
    }
}
