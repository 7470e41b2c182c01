package app.stories;

import android.content.Context;

import org.telegram.ui.Components.LoadingDialog;

/** The loading dialog shown while the weather is fetched. */
public class WeatherLoadingDialog extends LoadingDialog {
    public WeatherLoadingDialog(Context context) {
        super(context);
    }
}
