/*
 * A class with no members; callers can use only its type.
 */
package event;

public class EventHelper {
}
