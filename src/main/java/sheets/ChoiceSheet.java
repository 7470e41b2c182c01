package sheets;

/** A list of choices shown for an owner sheet. */
public class ChoiceSheet {
    public final Object owner;

    public ChoiceSheet(Object owner) {
        this.owner = owner;
    }
}
