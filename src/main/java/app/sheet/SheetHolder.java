package app.sheet;

/** Holds the sheet that a click handler closes once it is done (set after the sheet is made). */
public class SheetHolder {
    public Object sheet;
}
