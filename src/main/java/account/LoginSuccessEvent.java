package account;

/**
 * Posted on the app bus when a third-party account has registered and logged in.
 */
public class LoginSuccessEvent {
}
