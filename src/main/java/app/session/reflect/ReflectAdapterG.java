/*
 * Holds no state; built by ReflectInjector for static fields of this type.
 */
package app.session.reflect;

import java.lang.reflect.Field;

public class ReflectAdapterG {

    public ReflectAdapterG(Class<?> cls, Field field) {
    }
}
