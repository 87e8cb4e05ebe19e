package app.core.base.event;

/**
 * Asks the main screen to refresh its message prompt; it carries no data.
 */
public class MessagePromptEvent {
}
