package event;

/**
 * Asks the open page to load its data again.
 */
public class RefreshEvent {
}
