package resources;

/** A resource a message cell draws with. */
public class CellResource {
}
