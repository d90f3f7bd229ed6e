/*
 * Single-method mapping from an input value to a result of another type.
 */
package su.j2e.af.function;

public interface Function<T, R> {
	R apply(T value);
}
