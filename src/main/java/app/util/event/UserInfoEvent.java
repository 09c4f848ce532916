package app.util.event;

/** The user's profile changed. */
public class UserInfoEvent {
}
