/*
 * Holds no fields, so an instance carries nothing but its type.
 */
package event;

public class PhoneBindEvent {
}
