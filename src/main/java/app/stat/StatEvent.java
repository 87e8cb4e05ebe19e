package app.stat;

/**
 * One stat event as written to the local log: toString gives its line. configData is config the
 * event brought along, applied once the line is written; null when none.
 */
public class StatEvent {

    public final String line;
    public final String configData;

    public StatEvent(String line, String configData) {
        this.line = line;
        this.configData = configData;
    }

    @Override
    public String toString() {
        // The line exactly as given; configData is not part of it.
        return line;
    }
}
