/*
 * An empty class with no fields or methods of its own.
 */
package status;

public class PageStatus {
}
