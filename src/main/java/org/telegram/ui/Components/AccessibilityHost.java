/* A view's accessibility node source, which an AccessibilityProviderBase serves to the platform. */
package org.telegram.ui.Components;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

public interface AccessibilityHost {
    AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId);

    List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId);

    AccessibilityNodeInfo findFocus(int focus);

    boolean performAction(int virtualViewId, int action, Bundle arguments);

    void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments);
}
