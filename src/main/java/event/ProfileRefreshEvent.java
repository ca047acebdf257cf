package event;

/**
 * Posted after the user's profile was saved, so screens showing it reload.
 */
public class ProfileRefreshEvent {
}
