package stories;

/** Story viewer (not part of this program). */
public class StoryController {
}
