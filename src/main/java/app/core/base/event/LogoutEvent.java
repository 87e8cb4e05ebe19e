package app.core.base.event;

/**
 * Posted when the user logs out; it carries no data.
 */
public class LogoutEvent {
}
