/*
 * Builds a vertical list of text rows as the dialog's content. A title comes first, then one row
 * for each chart column whose key appears in the graph's "names" object. That row shows the answer
 * name and the sum of the column's values. Columns without a name entry, such as "x", produce no
 * row. Only a graph of the TL_statsGraph type is parsed; any other graph leaves just the title.
 */
package polls;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stats;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/**
 * A poll's vote statistics: one row per answer with the votes it got, summed over the days of the
 * votes graph (a chart: column "x" the days, y0.. one per answer, "names" the answers).
 */
public class PollStatsSheet extends Dialog {
    public final TL_stats.TL_statsPollStats stats;
    public final LinearLayout rows;

    public PollStatsSheet(Activity activity, u6_2 resourcesProvider, TL_stats.TL_statsPollStats stats) {
        super(activity);
        this.stats = stats;
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Theme.x0(resourcesProvider, Theme.a7, false));
        int pad = AndroidUtilities.dp(16);
        rows.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText("Poll statistics");
        title.setTextSize(18);
        title.setTextColor(Theme.x0(resourcesProvider, Theme.G6, false));
        rows.addView(title);
        if (stats.votes_graph instanceof TL_stats.TL_statsGraph) {
            try {
                JSONObject graph = new JSONObject(((TL_stats.TL_statsGraph) stats.votes_graph).json);
                JSONArray columns = graph.getJSONArray("columns");
                JSONObject names = graph.getJSONObject("names");
                // Each column is an array whose element 0 is its key and whose remaining elements
                // are per-day values.
                for (int i = 0; i < columns.length(); i++) {
                    JSONArray column = columns.getJSONArray(i);
                    String key = column.getString(0);
                    if (!names.has(key)) {
                        continue;
                    }
                    long votes = 0;
                    // The sum starts at index 1 to skip the key. For example, column ["y0", 3, 0,
                    // 5] gives 8, shown as "name: 8".
                    for (int j = 1; j < column.length(); j++) {
                        votes += column.getLong(j);
                    }
                    TextView row = new TextView(activity);
                    row.setText(names.getString(key) + ": " + votes);
                    row.setTextSize(16);
                    row.setTextColor(Theme.x0(resourcesProvider, Theme.G6, false));
                    // With pad as dp(16), each answer row gets dp(8) of space above it and no side
                    // padding of its own.
                    row.setPadding(0, pad / 2, 0, 0);
                    rows.addView(row);
                }
            } catch (JSONException e) {
                // A graph the sheet cannot read shows the title alone.
            }
        }
        setContentView(rows);
    }
}
