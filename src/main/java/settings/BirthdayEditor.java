package settings;

/** The birthday editing screen (not part of this program). */
public class BirthdayEditor {
}
