package voip;

/** A group call's controller (its screen is not part of this program). */
public class CallController {
}
