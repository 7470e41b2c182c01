/*
 * A frame that stacks story entity views over a loading spinner, and creates weather and stat
 * views for callers to add.
 */
package app.stories;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.widgets.StatData;
import app.widgets.StatEntityView;

/** The layer of entities (stickers, weather, stats) placed over a story. */
public class EntitiesView extends FrameLayout {
    public int selectedStyle;
    public final ProgressBar loadingView;

    public EntitiesView(Context context) {
        super(context);
        loadingView = new ProgressBar(context);
        // The spinner is the first child and stays hidden until showLoading(true).
        loadingView.setVisibility(GONE);
        addView(loadingView);
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }

    public void addEntity(View entity) {
        // A view that is already a child is removed first. Re-adding it then moves it to the end,
        // so it draws on top instead of the call failing.
        if (entity.getParent() == this) {
            removeView(entity);
        }
        addView(entity);
    }

    public View createWeatherEntity(WeatherData weather) {
        TextView view = new TextView(getContext());
        view.setText(weather.emoji + " " + weather.formatTemperature());
        return view;
    }

    public StatEntityView createStatEntity(StatData stat) {
        StatEntityView view = new StatEntityView(getContext());
        view.stat = stat;
        // Stat views take the style chosen here when they are created. Changing selectedStyle
        // later does not restyle views that already exist.
        view.renderer.bind(selectedStyle, stat, false);
        view.refresh();
        return view;
    }
}
