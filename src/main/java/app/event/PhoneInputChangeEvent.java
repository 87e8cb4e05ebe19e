/*
 * Carries one public int type field, which is zero unless assigned.
 */
package app.event;

public class PhoneInputChangeEvent {
    public int type;
}
