package viewer;

import panels.PanelInfo;

/** Holds a panel's controller and settings; active while it is in use. */
public class PanelHolder {
    public PanelController controller;
    public PanelInfo panel;
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
