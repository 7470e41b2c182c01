package screens;

/** A business settings dialog (not part of this program). */
public class BusinessDialog {
}
