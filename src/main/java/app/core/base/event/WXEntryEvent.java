package app.core.base.event;

/**
 * Carries the WeChat auth code in text.
 */
public class WXEntryEvent {
    /**
     * Defaults to null, so a receiver may get an event without a code.
     */
    public String text;
}
