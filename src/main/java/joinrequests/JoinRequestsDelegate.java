package joinrequests;

import android.content.DialogInterface;

/** The preview opened from the join-request list; the list keeps it while it shows. */
public interface JoinRequestsDelegate {
    void setOnDismissListener(DialogInterface.OnDismissListener listener);

    void show();
}
