package app.core.base.event;

/**
 * Posted after the user's master (inviter) was bound; it carries no data.
 */
public class MasterChangeEvent {
}
