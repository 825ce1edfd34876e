/*
 * Checks that MyCommonFunction.md5 returns the lowercase hex MD5 digest, using two well-known
 * reference inputs.
 */
package com.valvifen.locktimer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyCommonFunctionTest {
	@Test
	public void md5GivesTheDigestInHex() {
		assertEquals("0cc175b9c0f1b6a831c399e269772661", MyCommonFunction.md5("a"));
		assertEquals("9e107d9d372bb6826bd81d3542a419d6", MyCommonFunction.md5("The quick brown fox jumps over the lazy dog"));
	}
}
