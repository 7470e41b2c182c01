// Stand-in for the core library's ContentInfoCompat builder: link uri (b), extras, build.
package r0;

import android.net.Uri;
import android.os.Bundle;

public interface d {
    void b(Uri linkUri);

    void setExtras(Bundle extras);

    e build();
}
