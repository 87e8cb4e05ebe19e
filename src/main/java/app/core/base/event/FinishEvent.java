package app.core.base.event;

/**
 * Posted after a login succeeds so that the other open login screens close; it carries no data.
 */
public class FinishEvent {
}
