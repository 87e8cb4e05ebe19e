/*
 * Gives a class's static fields new adapter objects, each bound to a loaded target class and to
 * that field. A static table maps each adapter type to its public (Class, Field) constructor.
 * injectStaticFields loads the named class, then assigns to static fields whose declared type is a
 * table key.
 */
package app.session.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public final class ReflectInjector {

    /**
     * Keys are exact classes, so a field declared as a supertype of an adapter finds no entry and
     * is skipped.
     */
    public static HashMap<Class<?>, Constructor<?>> constructors = new HashMap<>();

    static {
        // One try covers every put, so a failed lookup ends registration there and keeps only the
        // adapters already put.
        try {
            constructors.put(ReflectAdapterI.class, ReflectAdapterI.class.getConstructor(Class.class, Field.class));
            constructors.put(ReflectAdapterH.class, ReflectAdapterH.class.getConstructor(Class.class, Field.class));
            constructors.put(ReflectAdapterF.class, ReflectAdapterF.class.getConstructor(Class.class, Field.class));
            constructors.put(ReflectAdapterG.class, ReflectAdapterG.class.getConstructor(Class.class, Field.class));
            constructors.put(ReflectAdapterE.class, ReflectAdapterE.class.getConstructor(Class.class, Field.class));
            constructors.put(ReflectAdapterD.class, ReflectAdapterD.class.getConstructor(Class.class, Field.class));
            constructors.put(Marker.class, Marker.class.getConstructor(Class.class, Field.class));
            constructors.put(ReflectAdapterL.class, ReflectAdapterL.class.getConstructor(Class.class, Field.class));
            constructors.put(ReflectAdapterJ.class, ReflectAdapterJ.class.getConstructor(Class.class, Field.class));
            constructors.put(ReflectAdapterK.class, ReflectAdapterK.class.getConstructor(Class.class, Field.class));
            constructors.put(ReflectAdapterC.class, ReflectAdapterC.class.getConstructor(Class.class, Field.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按字段类型为 thisClass 的静态字段创建实例并赋值，返回加载到的目标类，失败返回 null
     */
    public static Class<?> injectStaticFields(Class<?> thisClass, String className) {
        try {
            // Class.forName loads and initializes the target first; if it throws, no field is
            // touched and null is returned.
            Class<?> targetClass = Class.forName(className);
            for (Field f : thisClass.getDeclaredFields()) {
                try {
                    Class<?> fType = f.getType();
                    if (Modifier.isStatic(f.getModifiers())) {
                        Constructor<?> con = constructors.get(fType);
                        if (con != null) {
                            // The receiver is null because the field is static. A final or
                            // inaccessible field throws here, which returns null while fields set
                            // earlier keep their new values.
                            f.set(null, con.newInstance(targetClass, f));
                        }
                    }
                } catch (Exception e) {
                    return null;
                }
            }
            return targetClass;
        } catch (Exception e) {
        }
        return null;
    }
}
