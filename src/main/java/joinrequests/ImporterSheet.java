/*
 * A dialog for one join request, laid out as a vertical column of avatar, name and bio views.
 * Dialog's own show and setOnDismissListener fulfil JoinRequestsDelegate, so the list can show it
 * and learn when it closes. It keeps the list, parent layout, theme provider and account it was
 * opened with. importer and avatarSource start null and are set from outside.
 */
package joinrequests;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.AvatarBridge;
import org.telegram.ui.Components.AvatarImageView;
import org.telegram.ui.Components.ParentLayout;

/** The preview of one join request: the user's big avatar, name and bio. */
public class ImporterSheet extends Dialog implements JoinRequestsDelegate {
    public final JoinRequestsList list;
    public final ParentLayout parentLayout;
    public final u6_2 resourcesProvider;
    public final int account;
    public final LinearLayout container;
    public final AvatarBridge avatarView;
    public final TextView nameText;
    public final TextView bioText;
    public TLRPC.TL_chatInviteImporter importer;
    public AvatarImageView avatarSource;

    public ImporterSheet(JoinRequestsList list, Activity activity, ParentLayout parentLayout, u6_2 resourcesProvider, int account) {
        super(activity);
        this.list = list;
        this.parentLayout = parentLayout;
        this.resourcesProvider = resourcesProvider;
        this.account = account;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        avatarView = new AvatarBridge(activity);
        nameText = new TextView(activity);
        bioText = new TextView(activity);
        // The order of these calls sets the top-to-bottom order: avatar, then name, then bio.
        container.addView(avatarView);
        container.addView(nameText);
        container.addView(bioText);
        setContentView(container);
    }
}
