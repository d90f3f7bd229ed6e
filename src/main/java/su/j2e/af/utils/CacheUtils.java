/*
 * Reports the per-app memory class in bytes and builds memoizing caches. Each cache turns data
 * into a key and returns the value stored for that key, or computes it with the fallback function
 * and stores it. A size of zero disables storing, a negative size means unbounded, and a positive
 * size evicts one entry when full.
 */
package su.j2e.af.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.util.SimpleArrayMap;

import su.j2e.af.function.Function;

public class CacheUtils {

	/**
	 * Высчитывает сколько байт оперативки могу выделить для 1 приложения
	 */
	public static int getAvailableMemoryBytes(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// getMemoryClass is in megabytes, so for example 64 becomes 64 * 1024 * 1024 = 67108864
		// bytes.
		return am.getMemoryClass() * 1024 * 1024;
	}

	public static <D, K, V> Cache<D, V> getCache(Function<D, V> ifNotFound, Function<D, K> dataToKey, int maxSize) {
		return new CacheImp<>(ifNotFound, dataToKey, maxSize);
	}

	/**
	 * Возвращает Кэш работы которого происходит основываясь исключительно на data
	 */
	public static <D, V> Cache<D, V> getCache(Function<D, V> ifNotFound) {
		// A null key function makes the data itself the key, and -1 leaves the map unbounded.
		return getCache(ifNotFound, null, -1);
	}

	private static class CacheImp<D, K, V> implements Cache<D, V> {
		private final Function<D, V> mIfNotFound;
		private final Function<D, K> mDataToKey;
		private final SimpleArrayMap<K, V> mMap;
		private final int mMaxSize;

		public CacheImp(Function<D, V> ifNotFound, Function<D, K> dataToKey, int maxSize) {
			mIfNotFound = ifNotFound;
			mDataToKey = dataToKey;
			mMaxSize = maxSize;
			mMap = mMaxSize >= 0 ? new SimpleArrayMap<K, V>(mMaxSize) : new SimpleArrayMap<K, V>();
		}

		@Override
		public V get(D data) {
			// Locking on the map serializes lookups, so ifNotFound runs with the lock held and
			// concurrent callers wait for it.
			synchronized (mMap) {
				//если 0, то ничего не кэшируем
				if (mMaxSize == 0) {
					return mIfNotFound.apply(data);
				} else {
					K key = mDataToKey == null ? (K) data : mDataToKey.apply(data);
					V value = mMap.get(key);
					// Testing containsKey instead of a null value lets a computed null be cached
					// as well.
					if (!mMap.containsKey(key)) {
						value = mIfNotFound.apply(data);
						//если мапа полна, удаляем один элемент
						if (mMaxSize > 0 && mMap.size() >= mMaxSize) {
							// removeAt(0) drops the first entry in the map's hash-ordered storage,
							// not the oldest one. For example, with maxSize 2 and two keys stored,
							// a third key first evicts index 0 and is then put.
							mMap.removeAt(0);
						}
						mMap.put(key, value);
					}
					return value;
				}
			}
		}

		@Override
		public void clear() {
			synchronized (mMap) {
				mMap.clear();
			}
		}
	}
}
