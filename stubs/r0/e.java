// Stand-in for the core library's ContentInfoCompat (and its pre-API-31 builder): clip b,
// source c, link uri and extras.
package r0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class e implements d {
    public ClipData b;
    public int c;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void b(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public e build() {
        e content = new e();
        content.b = b;
        content.c = c;
        content.linkUri = linkUri;
        content.extras = extras;
        return content;
    }
}
