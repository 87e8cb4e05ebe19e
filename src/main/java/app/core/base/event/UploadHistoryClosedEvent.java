package app.core.base.event;

/**
 * Posted when the upload history screen closes; it carries no data.
 */
public class UploadHistoryClosedEvent {
}
