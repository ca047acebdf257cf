/*
 * Declares an empty public class with no fields or methods.
 */
package account;

public class AccountHelper {
}
