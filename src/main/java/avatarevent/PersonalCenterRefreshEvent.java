/*
 * Declares an empty public class with no fields or methods.
 */
package avatarevent;

public class PersonalCenterRefreshEvent {
}
