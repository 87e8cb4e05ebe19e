/*
 * Checks that injecting into a holder class with public static fields of two types fills both
 * fields and returns the Class loaded from the given name.
 */
package app.session.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class ReflectInjectorTest {

    public static class Holder {
        public static ReflectAdapterD adapter;
        public static Marker marker;
    }

    @Test
    public void fillsEachRegisteredStaticFieldAndReturnsTheLoadedClass() {
        assertEquals(String.class, ReflectInjector.injectStaticFields(Holder.class, "java.lang.String"));
        assertNotNull(Holder.adapter);
        assertNotNull(Holder.marker);
    }
}
