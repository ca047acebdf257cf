/*
 * Has no fields, so an instance carries only its type.
 */
package profileevent;

public class ProfilePageRefreshEvent {
}
