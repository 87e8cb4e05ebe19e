/*
 * Inert placeholder; ReflectInjector builds it through this public (Class, Field) constructor.
 */
package app.session.reflect;

import java.lang.reflect.Field;

public class Marker {

    public Marker(Class<?> cls, Field field) {
    }
}
