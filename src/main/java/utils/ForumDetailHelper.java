/*
 * An empty class with no fields or methods of its own.
 */
package utils;

public class ForumDetailHelper {
}
