// Stand-in for the core library's ContentInfoCompat builder from API 31 (same result as r0.e).
package l2;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class j_2 implements r0.d {
    private final r0.e content = new r0.e();

    public j_2(ClipData clip, int source) {
        content.b = clip;
        content.c = source;
    }

    @Override
    public void b(Uri linkUri) {
        content.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        content.extras = extras;
    }

    @Override
    public r0.e build() {
        return content.build();
    }
}
