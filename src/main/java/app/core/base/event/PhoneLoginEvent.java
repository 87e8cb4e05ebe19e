package app.core.base.event;

/**
 * Posted after a phone-number login succeeds; it carries no data.
 */
public class PhoneLoginEvent {
}
