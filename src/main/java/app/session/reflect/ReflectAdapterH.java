package app.session.reflect;

/**
 * Used as a key in ReflectInjector's constructor table.
 */
public class ReflectAdapterH<T> {
}
