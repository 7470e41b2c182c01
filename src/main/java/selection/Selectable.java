package selection;

/** A list with one selected index (-1 for none). */
public class Selectable {
    public int selectedIndex = -1;
}
