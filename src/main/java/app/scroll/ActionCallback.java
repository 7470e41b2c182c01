package app.scroll;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.telegram.messenger.d20;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

import app.vrgclient.messenger.beta.R;

/**
 * The share sheet's answers from other screens. Kind 0: a scanned code's text, opened as a link.
 * Kind 1: the saved copy of the sheet's QR picture: a notice names it and its link, and it is offered to other apps.
 */
public class ActionCallback implements d20 {
    public final TabIndicatorState sheet;
    public final int kind;

    public ActionCallback(TabIndicatorState sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void a(Object value) {
        Activity activity = sheet.getParentActivity();
        if (activity == null || value == null) {
            return;
        }
        if (kind == 0) {
            // the messenger's own links open here; any other goes to the system
            if (!(activity instanceof LaunchActivity) || !((LaunchActivity) activity).openLink((String) value)) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) value)));
                } catch (ActivityNotFoundException ignored) {
                }
            }
        } else {
            TextPayload shown = sheet.stickerGrid.firstPayloadView.payload;
            BulletinFactory.of(sheet).Q(R.raw.info, 36, "QR-код сохранён: " + ((File) value).getName()
                    + (shown == null ? "" : ", ссылка " + shown.text)).show();
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, SavedPictureProvider.uriFor(activity, (File) value));
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(send, null));
        }
    }
}
