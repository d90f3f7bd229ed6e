/*
 * Tests CacheUtils caches built over a counting length function: mComputed logs every real
 * computation, so its size and order show which lookups hit the cache. Covers default caching and
 * clear, a capacity of zero, eviction under a key transform, and memory-class conversion.
 */
package su.j2e.af.utils;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import su.j2e.af.function.Function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

	private final List<String> mComputed = new ArrayList<>();

	private final Function<String, Integer> mLength = new Function<String, Integer>() {
		@Override
		public Integer apply(String value) {
			// Logged before computing, so every cache miss leaves exactly one entry.
			mComputed.add(value);
			return value.length();
		}
	};

	@Test
	public void computesOncePerKeyUntilCleared() {
		Cache<String, Integer> cache = CacheUtils.getCache(mLength);
		assertEquals(Integer.valueOf(3), cache.get("abc"));
		assertEquals(Integer.valueOf(3), cache.get("abc"));
		cache.clear();
		cache.get("abc");
		// Two computations: the first get and the one after clear; the repeated get hit the cache.
		assertEquals(2, mComputed.size());
	}

	@Test
	public void sizeZeroCachesNothing() {
		// With a capacity of 0 nothing is stored, so both gets compute.
		Cache<String, Integer> cache = CacheUtils.getCache(mLength, null, 0);
		cache.get("a");
		cache.get("a");
		assertEquals(2, mComputed.size());
	}

	@Test
	public void fullCacheDropsOneEntryForANewKeyOnly() {
		Cache<String, Integer> cache = CacheUtils.getCache(mLength, new Function<String, String>() {
			@Override
			public String apply(String value) {
				return value.toLowerCase();
			}
		}, 1);
		cache.get("a");
		cache.get("A");
		cache.get("b");
		cache.get("a");
		// With capacity 1 and lower-cased keys, A hits the entry for a, b evicts it, and a is
		// computed again, giving a, b, a.
		assertEquals("[a, b, a]", mComputed.toString());
	}

	@Test
	public void availableMemoryIsTheMemoryClassInBytes() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
		// The memory class is in megabytes: 256 becomes 268435456 bytes.
		assertEquals(256 * 1024 * 1024, CacheUtils.getAvailableMemoryBytes(context));
	}
}
