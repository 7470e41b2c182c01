package viewer;

/** Holds a sheet that can be shown or hidden. */
public class SheetHolder {
    public Sheet sheet;

    public interface Sheet {
        void setVisible(boolean visible);
    }
}
