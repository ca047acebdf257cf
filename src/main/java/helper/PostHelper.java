/*
 * A class with no members; callers can use only its type.
 */
package helper;

public class PostHelper {
}
