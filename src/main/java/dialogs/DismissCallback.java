package dialogs;

import android.content.DialogInterface;

import joinrequests.JoinRequestsList;

/** Kind 10: when the importer sheet closes, the list forgets the selected importer and the sheet. */
public class DismissCallback implements DialogInterface.OnDismissListener {
    public final JoinRequestsList list;
    public final int kind;

    public DismissCallback(JoinRequestsList list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        list.selectedImporter = null;
        list.listener = null;
    }
}
