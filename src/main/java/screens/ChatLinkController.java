package screens;

/** Business chat links screen (not part of this program). */
public class ChatLinkController {
}
