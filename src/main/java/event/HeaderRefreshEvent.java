package event;

/**
 * Asks a home page to redraw its header.
 */
public class HeaderRefreshEvent {
}
