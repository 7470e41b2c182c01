// Stand-in for the core library's InputConnectionCompat.OnCommitContentListener.
package t0;

import android.os.Bundle;

import org.telegram.ui.Components.mr0;

public interface e {
    boolean k(mr0 inputContentInfo, int flags, Bundle opts);
}
