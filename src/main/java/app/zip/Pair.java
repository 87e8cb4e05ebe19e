package app.zip;

/**
 * Simple helper class that behaves like C++'s std::pair.
 */
public class Pair<K, V> {

    /**
     * Fields are final; the pair cannot be changed once built.
     */
    public final K key;
    public final V value;

    public Pair(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
