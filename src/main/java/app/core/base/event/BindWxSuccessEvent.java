package app.core.base.event;

/**
 * Posted after the WeChat account binding changed; it carries no data.
 */
public class BindWxSuccessEvent {
}
