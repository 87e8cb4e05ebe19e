/*
 * Plain mutable holder pairing one string value with string-keyed extras.
 */
package app.session;

import java.util.Map;

public class Payload {
    public String value;
    public Map<String, String> extras;
}
