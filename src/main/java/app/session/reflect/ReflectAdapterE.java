/*
 * Empty type; its constructor must stay public with (Class, Field) parameters.
 */
package app.session.reflect;

import java.lang.reflect.Field;

public class ReflectAdapterE {

    public ReflectAdapterE(Class<?> cls, Field field) {
    }
}
