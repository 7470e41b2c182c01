// Stand-in for the media player library's player id.
package player;

public class PlayerIdentity {
}
