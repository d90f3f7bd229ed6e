/*
 * Maps input data to a value, computing it when needed; clear discards whatever has been stored.
 */
package su.j2e.af.utils;

public interface Cache<D, V> {
	V get(D data);

	void clear();
}
