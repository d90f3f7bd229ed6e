/*
 * Checks the expression helpers in Expr with fixed inputs: null and empty fallbacks, mapping with
 * a Provider fallback, membership, minimum, null checks, and two chaining helpers that run a
 * Consumer on an object.
 */
package su.j2e.af.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import su.j2e.af.function.Consumer;
import su.j2e.af.function.Function;
import su.j2e.af.function.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExprTest {

	private final Function<String, Integer> mLength = new Function<String, Integer>() {
		@Override
		public Integer apply(String value) {
			return value.length();
		}
	};

	private final Provider<Integer> mMinusOne = new Provider<Integer>() {
		@Override
		public Integer get() {
			return -1;
		}
	};

	private final Consumer<List<String>> mAddX = new Consumer<List<String>>() {
		@Override
		public void accept(List<String> value) {
			value.add("x");
		}
	};

	@Test
	public void expressions() {
		assertEquals("a", Expr.ifNotNull(null, "a"));
		assertEquals("b", Expr.ifNotNull("b", "a"));
		// A non-null value is mapped (length 2); for null the Provider supplies -1 instead.
		assertEquals(Integer.valueOf(2), Expr.ifNotNull("ab", mLength, mMinusOne));
		assertEquals(Integer.valueOf(-1), Expr.ifNotNull(null, mLength, mMinusOne));
		// Both an empty string and null count as empty and give the default.
		assertEquals("d", Expr.ifNotEmpty("", "d"));
		assertEquals("d", Expr.ifNotEmpty(null, "d"));
		assertEquals("v", Expr.ifNotEmpty("v", "d"));
		// in tests the first argument against the values after it; a null array throws
		// IllegalArgumentException, as inRejectsANullArray shows.
		assertTrue(Expr.in(2, 1, 2, 3));
		assertFalse(Expr.in(4, 1, 2, 3));
		assertEquals(Integer.valueOf(1), Expr.min(2, 1));
		assertTrue(Expr.notNull("a", 1));
		// One null argument is enough to make notNull false.
		assertFalse(Expr.notNull("a", null));
		List<String> list = new ArrayList<>();
		// returnWith computes its result before running the consumer: the size is 0 although x is
		// added.
		assertEquals(Integer.valueOf(0), Expr.returnWith(list, new Function<List<String>, Integer>() {
			@Override
			public Integer apply(List<String> value) {
				return value.size();
			}
		}, mAddX));
		assertEquals("[x]", list.toString());
		// postInit runs the consumer and returns the list with it applied, adding a second x.
		assertEquals("[x, x]", Expr.postInit(list, mAddX).toString());
	}

	@Test(expected = IllegalArgumentException.class)
	public void inRejectsANullArray() {
		Expr.in(1, (int[]) null);
	}
}
