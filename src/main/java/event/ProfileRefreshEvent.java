package event;

public class ProfileRefreshEvent {
}
