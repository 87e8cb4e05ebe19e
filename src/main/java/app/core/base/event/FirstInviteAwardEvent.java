package app.core.base.event;

/**
 * Posted when the first-invite award was received; it carries no data.
 */
public class FirstInviteAwardEvent {
}
