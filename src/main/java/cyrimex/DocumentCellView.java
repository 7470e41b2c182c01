/*
 * Shows the document of a message row as two stacked lines: a name line and a status line with the
 * size and, unless compact, the date. applyRow stores the row and sets both colours from the
 * theme. loadDocument sets fileLocal by checking whether the message's attach path exists on disk.
 * updateViews then reads currentDocument, messageObject, data and fileLocal to fill both lines, so
 * loadDocument must run first for the size to come from the local file.
 */
package cyrimex;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/** A document of a message row: its name line and a status line (size, local or not). */
public class DocumentCellView extends LinearLayout {

    public final int viewType;
    private final u6_2 resourcesProvider;
    public boolean compact;
    public MessageRow row;
    public MessageRowData data;
    /** Formats the date in the status line. */
    public boolean config;
    /** Preview lines drawn from the row; rebuilt on each bind. */
    public final ArrayList<CharSequence> preview = new ArrayList<>();
    public TLRPC.Document currentDocument;
    public int currentAccount = UserConfig.selectedAccount;
    public MessageObject messageObject;
    public boolean active;
    public final TextView nameView;
    public final TextView statusView;
    /** Whether the loaded document's file is on this device. */
    public boolean fileLocal;

    /**
     * The name view is added before the status view, so in this vertical layout the name sits on
     * top; 10dp of padding surrounds both.
     */
    public DocumentCellView(int viewType, Context context, u6_2 resourcesProvider) {
        super(context);
        this.viewType = viewType;
        this.resourcesProvider = resourcesProvider;
        setOrientation(VERTICAL);
        int pad = AndroidUtilities.dp(10);
        setPadding(pad, pad, pad, pad);
        nameView = new TextView(context);
        statusView = new TextView(context);
        addView(nameView);
        addView(statusView);
    }

    /**
     * Colours are read again from the theme through the resources provider on each call, so
     * binding a row after a theme change picks up the new colours.
     */
    public void applyRow(MessageRow row) {
        this.row = row;
        nameView.setTextColor(Theme.getColor(Theme.G6, resourcesProvider));
        statusView.setTextColor(Theme.getColor(Theme.y6, resourcesProvider));
    }

    /**
     * Null when no row is bound or the row has no media; this reads the row, not currentDocument.
     */
    public TLRPC.Document getDocument() {
        return row != null && row.media != null ? row.media.document : null;
    }

    /** Finds the document's file: the message's attach path when that file exists. */
    public void loadDocument(TLRPC.Document document) {
        String path = messageObject != null ? messageObject.k.attachPath : null;
        // False for a null document, a message without an attach path, or a path whose file does
        // not exist.
        fileLocal = document != null && path != null && new File(path).exists();
    }

    public void updateViews() {
        TLRPC.Document document = currentDocument;
        // With no current document, the name line falls back to the caption (or empty text) and
        // the status line is cleared.
        if (document == null) {
            nameView.setText(data != null && data.caption != null ? data.caption : "");
            statusView.setText("");
            return;
        }
        String path = messageObject != null ? messageObject.k.attachPath : null;
        CharSequence caption = data != null && data.caption != null && data.caption.length() > 0 ? data.caption : null;
        // The name is picked in this order: the attach path's file name, the document's file_name,
        // a non-empty caption, then the MIME type; a path ending in report.pdf shows report.pdf.
        nameView.setText(path != null ? new File(path).getName() : document.file_name != null ? document.file_name
            : caption != null ? caption : document.mime_type);
        // A local file's size is read from disk; otherwise the size declared in the document is
        // used.
        long size = fileLocal ? new File(path).length() : document.size;
        // In compact mode only the formatted size shows; otherwise a comma and the document's date
        // follow it.
        statusView.setText(android.text.format.Formatter.formatFileSize(getContext(), size)
            + (compact ? "" : ", " + LocaleController.formatDate(document.date, true)));
    }

    /**
     * An active cell is drawn at 60% opacity, an inactive one fully opaque.
     */
    public void setActive(boolean active) {
        this.active = active;
        setAlpha(active ? 0.6f : 1f);
    }
}
