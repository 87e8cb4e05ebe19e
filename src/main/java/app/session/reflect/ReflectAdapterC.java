/*
 * Empty adapter; ReflectInjector finds its public (Class, Field) constructor reflectively.
 */
package app.session.reflect;

import java.lang.reflect.Field;

public class ReflectAdapterC<T> {

    public ReflectAdapterC(Class<?> cls, Field field) {
    }
}
