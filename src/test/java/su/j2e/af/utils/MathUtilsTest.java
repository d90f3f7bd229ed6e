/*
 * Plain JUnit checks of MathUtils: clamping into a range, three-way compare, BigInteger narrowing,
 * parsing with a fallback, and random BigIntegers below a bound.
 */
package su.j2e.af.utils;

import org.junit.Test;

import java.math.BigDecimal;
import java.math.BigInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MathUtilsTest {

	@Test
	public void rangeCompareConvertAndParse() {
		assertEquals(3, MathUtils.filterRange(5, 0, 3), 0);
		assertEquals(0, MathUtils.filterRange(-1, 0, 3), 0);
		assertEquals(2, MathUtils.filterRange(2, 0, 3), 0);
		assertEquals(-1, MathUtils.compare(1, 2));
		assertEquals(0, MathUtils.compare(2, 2));
		assertEquals(1, MathUtils.compare(3, 2));
		// 10^20 exceeds the int range, so toInt saturates at Integer.MAX_VALUE instead of
		// wrapping.
		assertEquals(Integer.MAX_VALUE, MathUtils.toInt(BigInteger.TEN.pow(20)));
		assertEquals(12, MathUtils.toInt(BigInteger.valueOf(12)));
		assertEquals(new BigDecimal("1.5"), MathUtils.parse("1.5", BigDecimal.ONE));
		assertEquals(12, MathUtils.parse("12", 0));
	}

	@Test
	public void badTextGivesTheDefault() {
		assertEquals(BigDecimal.ONE, MathUtils.parse("x", BigDecimal.ONE));
		// The int overload rejects a decimal such as 1.5 and returns the fallback 7.
		assertEquals(7, MathUtils.parse("1.5", 7));
	}

	@Test
	public void randomNumbersStayBelowMax() {
		BigInteger big = BigInteger.valueOf(2).pow(40);
		// A small bound and a 40-bit bound, sampled 100 times each, must always give values from 0
		// up to but not including the bound.
		for (int i = 0; i < 100; i++) {
			BigInteger small = MathUtils.randomBigInt(BigInteger.TEN);
			assertTrue(small.signum() >= 0 && small.compareTo(BigInteger.TEN) < 0);
			BigInteger large = MathUtils.randomBigInt(big);
			assertTrue(large.signum() >= 0 && large.compareTo(big) < 0);
		}
		assertEquals(BigInteger.valueOf(176),
			MathUtils.getPossibleRandomNumberCount(new BigDecimal("3.25"), new BigDecimal("1.5")));
	}
}
