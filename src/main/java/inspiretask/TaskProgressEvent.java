/*
 * A class with no members; callers can use only its type.
 */
package inspiretask;

public class TaskProgressEvent {
}
