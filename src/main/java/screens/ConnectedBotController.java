package screens;

/** Connected business bot screen (not part of this program). */
public class ConnectedBotController {
}
