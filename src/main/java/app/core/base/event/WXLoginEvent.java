package app.core.base.event;

/**
 * Posted after a WeChat login succeeds; it carries no data.
 */
public class WXLoginEvent {
}
