/*
 * Checks ExpressionUtils on its two kinds of formula. calculate evaluates a formula in P against a
 * value string and returns four big-endian bytes. calculateB evaluates a formula in B and returns
 * an Int. Both return null when the formula cannot be evaluated.
 */
package com.dortania.cc.app.util

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The conversion formulas as the slider (P) and the display (B) use them. */
class ExpressionUtilsTest {

    @Test
    fun sliderFormulaGivesFourBigEndianBytes() {
        // 30 * 10 + 4 = 304 = 0x0130: [2] is the high byte, [3] the low byte.
        val results = ExpressionUtils.calculate("P * 10 + 4", "30")!!
        assertArrayEquals(byteArrayOf(0, 0, 0x01, 0x30), results)
        // (100 + 50) * 2 = 300 = 0x012C, so the low byte is 0x2C.
        assertArrayEquals(byteArrayOf(0, 0, 0x01, 0x2C), ExpressionUtils.calculate("(P+50)*2", "100"))
    }

    @Test
    fun negativeValues() {
        // -200 = 0xFF38 in 16 bits.
        val results = ExpressionUtils.calculate("P*2", "-100")!!
        assertEquals(0xFF.toByte(), results[2])
        assertEquals(0x38.toByte(), results[3])
        assertEquals(-56, ExpressionUtils.calculateB("B", "-56"))
        assertEquals(-5, ExpressionUtils.calculateB("-B/10", "50"))
    }

    @Test
    fun displayFormulaGivesTheRoundedInt() {
        assertEquals(100, ExpressionUtils.calculateB("(B - 32) * 5 / 9", "212"))
        // 100 / 3 is 33.33, which comes back as 33.
        assertEquals(33, ExpressionUtils.calculateB("B/3", "100"))
        assertEquals(300, ExpressionUtils.calculateB("B", "300"))
    }

    @Test
    fun invalidFormulasGiveNull() {
        assertNull(ExpressionUtils.calculate("P*", "5"))
        // calculate gives null for a formula that names B instead of P.
        assertNull(ExpressionUtils.calculate("B+1", "5"))
        assertNull(ExpressionUtils.calculate("P+x", "5"))
        assertNull(ExpressionUtils.calculateB("(B+1", "1"))
        assertNull(ExpressionUtils.calculateB("B/0", "3"))
        assertNull(ExpressionUtils.calculateB("", "3"))
    }
}
