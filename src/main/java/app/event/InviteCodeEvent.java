/*
 * Carries one public, mutable text string, set through the constructor.
 */
package app.event;

public class InviteCodeEvent {
    public String text;

    public InviteCodeEvent(String text) {
        this.text = text;
    }
}
