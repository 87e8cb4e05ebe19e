/*
 * Empty generic adapter that ReflectInjector constructs with the target class and field.
 */
package app.session.reflect;

import java.lang.reflect.Field;

public class ReflectAdapterK<T> {

    public ReflectAdapterK(Class<?> cls, Field field) {
    }
}
