/*
 * Builds an accessibility node provider for the given host, inheriting all node handling from its
 * base class; the extra-data hook is overridden to do nothing, so requested extra data keys get no
 * values.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import org.telegram.ui.Components.AccessibilityHost;
import org.telegram.ui.Components.AccessibilityProviderBase;

/** Провайдер узлов специальных возможностей, не добавляющий к узлам дополнительных данных. */
public final class ExtraDataDelegate extends AccessibilityProviderBase {

    public ExtraDataDelegate(AccessibilityHost dialog) {
        super(dialog);
    }

    @Override
    public void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
    }
}
