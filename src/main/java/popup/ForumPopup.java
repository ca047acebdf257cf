/*
 * A class with no members: it holds no state and does nothing.
 */
package popup;

public class ForumPopup {
}
