package app.stories;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import app.callbacks2.CallbackDispatcher;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.j5_2;

/**
 * A plain story editor screen (argument "photo": the path of the file a capture hands over): the
 * weather button, laid out at once (no weather data yet), which asks for the weather and adds it
 * to the story's entities below; "Capture", which hands the file to the photo editor with the
 * display's rotation; "Collage" collects the captures into a collage; "Caption" opens the editor
 * sheet on its caption page. The editor's current media, page and draft state show below.
 */
public class StoryEditorFragment extends BaseFragment {
    public PhotoEditor editor;
    public AdjustPanel adjustPanel;
    public WeatherButton weatherButton;
    public TextView weatherView;
    public TextView mediaView;
    public EntitiesView entitiesView;
    public StoryEditorSheet captionSheet;

    public StoryEditorFragment(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        editor = new PhotoEditor(context, currentAccount);
        editor.savedDraft = true;
        adjustPanel = new AdjustPanel(context, editor);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        j5_2 textCell = new j5_2(context);
        weatherButton = new WeatherButton(textCell);
        new CallbackDispatcher(12, textCell, new WeatherButton[]{weatherButton}).a(null);
        // the button's size: its text with 8.8dp on each side, 36dp high
        weatherView = row(context, weatherButton.textLayout.getText());
        weatherView.setPadding(AndroidUtilities.dp(8.8f), 0, 0, 0);
        weatherView.setGravity(android.view.Gravity.CENTER_VERTICAL);
        weatherView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, ((android.text.TextPaint) textCell.c).getTextSize());
        weatherView.setOnClickListener(v -> requestWeather());
        root.addView(weatherView, new LinearLayout.LayoutParams((int) Math.ceil(weatherButton.width), (int) weatherButton.height));

        TextView capture = row(context, "Capture");
        capture.setOnClickListener(v -> capture());
        root.addView(capture);
        TextView collage = row(context, "Collage");
        collage.setOnClickListener(v -> {
            editor.collage.active = !editor.collage.active;
            showMedia();
        });
        root.addView(collage);
        TextView caption = row(context, "Caption");
        caption.setOnClickListener(v -> {
            captionSheet = new StoryEditorSheet(getParentActivity());
            captionSheet.show();
        });
        root.addView(caption);
        mediaView = row(context, "");
        root.addView(mediaView);
        entitiesView = new EntitiesView(context);
        root.addView(entitiesView);
        root.addView(editor.containerView);
        showMedia();
        fragmentView = root;
        return root;
    }

    private TextView row(Context context, CharSequence text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Theme.x0(null, Theme.G6, false));
        int pad = AndroidUtilities.dp(16);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        return row;
    }

    /** The capture's file is handed to the editor, with the display's rotation as the capture's result. */
    private void capture() {
        String path = arguments.getString("photo");
        if (path == null) {
            return;
        }
        editor.pendingFile = new File(path);
        editor.processing = true;
        int rotation = ((WindowManager) getParentActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        new CallbackDispatcher(18, adjustPanel, null).a(rotation);
        showMedia();
    }

    /** The weather is asked for behind a loading dialog; its answer becomes a weather entity. */
    private void requestWeather() {
        WeatherLoadingDialog loading = new WeatherLoadingDialog(getParentActivity());
        loading.show();
        entitiesView.showLoading(true);
        WeatherUtils.fetch(currentAccount, new CallbackDispatcher(14, entitiesView, loading));
    }

    private void showMedia() {
        StoryMedia media = editor.currentMedia;
        String text = media == null ? "No media"
                : media.file != null ? "Media: " + media.file.getName() + " · " + media.rotation + "°"
                : "Collage: " + media.collageContent.size() + " of " + editor.collage.cells;
        text += (editor.collage.active ? " · collage on" : "") + "\nPage " + editor.currentPage
                + (editor.savedDraft ? "" : " · draft unsaved");
        mediaView.setText(text);
    }
}
