package metadata;

/** What is known of a track to match it by: its artist and title. */
public class TrackMetadata {
    public String artist;
    public String title;

    public TrackMetadata(String artist, String title) {
        this.artist = artist;
        this.title = title;
    }
}
