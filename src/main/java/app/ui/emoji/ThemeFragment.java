package app.ui.emoji;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/** The theme screen: a content view kept at a page position, aligned on request. */
public class ThemeFragment extends BaseFragment {
    /** Lines the content up with the current position. */
    public interface Aligner {
        void align();
    }

    public int position = -1;
    public View contentView;
    public Aligner aligner;
    public String state;

    @Override
    public View createView(Context context) {
        contentView = new FrameLayout(context);
        fragmentView = contentView;
        aligner = () -> contentView.setTranslationX(0);
        position = 0;
        return fragmentView;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void refresh() {
        if (contentView != null) {
            contentView.setAlpha(1f);
            contentView.invalidate();
        }
    }
}
