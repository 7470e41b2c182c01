package widgets;

import org.telegram.ui.Components.l51;

/** Holds the progress view shown while something loads (null when there is none). */
public class ProgressHolder {
    public l51 progressView;
}
