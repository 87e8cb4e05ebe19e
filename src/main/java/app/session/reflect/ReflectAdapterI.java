/*
 * Generic placeholder; ReflectInjector needs this public two-argument constructor to create it.
 */
package app.session.reflect;

import java.lang.reflect.Field;

public class ReflectAdapterI<T> {

    public ReflectAdapterI(Class<?> cls, Field field) {
    }
}
