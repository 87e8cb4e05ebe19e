package app.core.base.event;

/**
 * Asks the main screen to show a tab: type 0 = home, 2 = team.
 */
public class MainShowFragmentEvent {
    /**
     * Defaults to 0, so an event posted without setting it asks for home.
     */
    public int type;
}
