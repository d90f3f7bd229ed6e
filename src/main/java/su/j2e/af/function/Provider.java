/*
 * Takes no input and produces a value on demand, for example a fallback.
 */
package su.j2e.af.function;

public interface Provider<T> {
	T get();
}
