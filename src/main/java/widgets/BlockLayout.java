package widgets;

/** Position and width of a block inside its row. */
public class BlockLayout {

    public int x;
    public int y;
    public int width;
}
