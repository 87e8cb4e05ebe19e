package app.session.reflect;

/**
 * Serves as a key in ReflectInjector's constructor table.
 */
public class Marker {
}
