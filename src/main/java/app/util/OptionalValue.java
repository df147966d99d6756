/*
 * Holds zero or one value, with null standing for absence: of and its alias error turn null into
 * the single shared empty instance, isPresent tests for null, and get throws
 * NoSuchElementException when nothing is held.
 */
package app.util;

import java.util.NoSuchElementException;

/**
 * One optional value (mostly an error to show); of(x) takes null as "no value".
 */
public final class OptionalValue<T> {

    /**
     * One empty instance serves every type parameter, since it holds no value the type could
     * constrain; empty() casts it to the type asked for.
     */
    private static final OptionalValue<?> EMPTY = new OptionalValue<>(null);

    private final T value;

    private OptionalValue(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> OptionalValue<T> empty() {
        return (OptionalValue<T>) EMPTY;
    }

    public static <T> OptionalValue<T> none() {
        return empty();
    }

    public static <T> OptionalValue<T> of(T value) {
        return value == null ? empty() : new OptionalValue<>(value);
    }

    public static <T> OptionalValue<T> error(T value) {
        return of(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null)
            throw new NoSuchElementException("No value present");
        return value;
    }

    @Override
    public String toString() {
        return value == null ? "OptionalValue.empty" : "OptionalValue[" + value + "]";
    }
}
