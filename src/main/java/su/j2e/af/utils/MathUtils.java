package su.j2e.af.utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Random;

public class MathUtils {

	private static final Random sRandom = new Random();

	private MathUtils() {
	}

	/**
	 * A NaN number fails both comparisons and is returned unchanged.
	 */
	public static double filterRange(double number, double start, double end) {
		if (number < start) return start;
		if (number > end) return end;
		return number;
	}

	/**
	 * Для сравнения двух чисел типа double
	 *
	 * @param x - первое
	 * @param y - второе
	 * @return -1 если первое меньше второго, 0 если равны, 1 если первое больше второго
	 */
	public static int compare(double x, double y) {
		// If either value is NaN, both tests fail and the result is 1.
		return x < y ? -1 : x == y ? 0 : 1;
	}

	public static BigInteger randomBigInt(BigInteger max) {
		int maxAsInt = toInt(max);
		if (maxAsInt < Integer.MAX_VALUE) {
			// nextInt excludes maxAsInt and throws IllegalArgumentException when max is zero or
			// negative.
			return BigInteger.valueOf(sRandom.nextInt(maxAsInt));
		} else {
			return new BigDecimal(max).multiply(new BigDecimal(sRandom.nextDouble())).setScale(0, RoundingMode.DOWN).toBigInteger();
		}
	}

	/**
	 * Расчитывает количество возможных случайных чисел между двумя заданными
	 */
	public static BigInteger getPossibleRandomNumberCount(BigDecimal from, BigDecimal to) {
		int scale = Math.max(from.scale(), to.scale());
		// Counts the steps at the finer scale, inclusive of both ends: from 1.5 to 3.25 uses scale
		// 2, so 1.75 becomes 175 and the result is 176.
		return from.subtract(to).abs().scaleByPowerOfTen(scale).toBigInteger().add(BigInteger.ONE);
	}

	public static int toInt(BigInteger number) {
		// Values above Integer.MAX_VALUE are capped at it.
		return Expr.min(BigInteger.valueOf(Integer.MAX_VALUE), number).intValue();
	}

	/**
	 * Пытается преобразовать string в BigDecimal, если не получается, возвращает то значение, что было задано в качестве def
	 */
	public static BigDecimal parse(String s, BigDecimal def) {
		try {
			return new BigDecimal(s);
		} catch (NumberFormatException ex) {
			return def;
		}
	}

	/**
	 * Пытается преобразовать string в int, если не получается, возвращает то значение, что было задано в качестве def
	 */
	public static int parse(String s, int def) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException ex) {
			return def;
		}
	}
}
