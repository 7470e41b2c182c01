// Stand-in for the core library's InputContentInfoCompat implementation: a() content uri,
// d() link uri, getDescription(), b() asks for read permission, f() the platform object.
package t0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class h {
    public final InputContentInfo info;

    public h(InputContentInfo info) {
        this.info = info;
    }

    public Uri a() {
        return info.getContentUri();
    }

    public Uri d() {
        return info.getLinkUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public void b() {
        info.requestPermission();
    }

    public Object f() {
        return info;
    }
}
