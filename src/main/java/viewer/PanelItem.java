package viewer;

/** An item of a panel; owner is the panel's holder. */
public class PanelItem {
    public PanelHolder owner;
}
