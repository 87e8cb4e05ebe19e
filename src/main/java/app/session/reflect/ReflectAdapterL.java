/*
 * Generic placeholder; its constructor signature must match ReflectInjector's (Class, Field)
 * lookup.
 */
package app.session.reflect;

import java.lang.reflect.Field;

public class ReflectAdapterL<T> {

    public ReflectAdapterL(Class<?> cls, Field field) {
    }
}
