/*
 * Static helpers for writing expressions compactly: null and empty fallbacks, membership in an int
 * list, a generic minimum, and wrappers that run a function or consumer on a value and return a
 * result.
 */
package su.j2e.af.utils;

import android.text.TextUtils;

import su.j2e.af.function.Consumer;
import su.j2e.af.function.Function;
import su.j2e.af.function.Provider;

/**
 * Содержит методы, которые могут быть полезны разработчику для краткой записи выражений
 */
public class Expr {

	public static <T> T ifNotNull(T value, T ifNull) {
		return value != null ? value : ifNull;
	}

	public static <T extends CharSequence> T ifNotEmpty(T value, T ifEmpty) {
		// TextUtils.isEmpty treats both null and zero length as empty.
		return !TextUtils.isEmpty(value) ? value : ifEmpty;
	}

	public static boolean in(int value, int... arr) {
		// A null varargs array is rejected, while an empty one simply returns false.
		if (arr == null) {
			throw new IllegalArgumentException("Array shouldn't be null");
		} else {
			for (int item : arr) {
				if (value == item) {
					return true;
				}
			}
			return false;
		}
	}

	public static <T, R> R ifNotNull(T value, Function<T, R> ifNotNull, Provider<R> ifNull) {
		return value != null ? ifNotNull.apply(value) : ifNull.get();
	}

	public static <T extends Comparable<T>> T min(T a, T b) {
		// When the values are equal, b is returned; a null a throws.
		return a.compareTo(b) < 0 ? a : b;
	}

	public static <T, R> R returnWith(T value, Function<T, R> returnFunc, Consumer<T> finallyFunc) {
		// finallyFunc runs only if returnFunc completes normally; an exception skips it.
		R result = returnFunc.apply(value);
		finallyFunc.accept(value);
		return result;
	}

	/**
	 * Called with no arguments, this returns true.
	 */
	public static boolean notNull(Object... objects) {
		for(Object o:objects){
			if(o==null){
				return false;
			}
		}
		return true;
	}


	/**
	 * Метод, дающий возможность инициализировать value и что-либо с ним (типа установить слушателей) за один вызов этого метода
	 */
	public static <T> T postInit(T value, Consumer<T> initFunc){
		initFunc.accept(value);
		return value;
	}

}
