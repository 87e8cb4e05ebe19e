package app.core.base.event;

/**
 * Posted after a withdrawal request succeeds; it carries no data.
 */
public class WithdrawSuccessEvent {
}
