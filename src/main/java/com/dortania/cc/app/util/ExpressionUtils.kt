package com.dortania.cc.app.util

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.nio.ByteBuffer

/**
 * Conversion formulas of the slider and display widgets: + - * / and parentheses over numbers and
 * one variable, P (slider value to device) or B (device value to display). The result is rounded
 * to the nearest whole number. An invalid formula or value, a division by zero or a result
 * outside Int gives null.
 */
object ExpressionUtils {

    /** The formula over P; the result as 4 big-endian bytes, so [2] is the high and [3] the low byte. */
    fun calculate(formula: String, value: String): ByteArray? {
        val result = evaluate(formula, 'P', value) ?: return null
        return ByteBuffer.allocate(4).putInt(result).array()
    }

    /** The formula over B. */
    fun calculateB(formula: String, value: String): Int? {
        return evaluate(formula, 'B', value)
    }

    private fun evaluate(formula: String, variable: Char, value: String): Int? {
        return try {
            val parser = Parser(formula, variable, BigDecimal(value.trim()))
            parser.parse().setScale(0, RoundingMode.HALF_UP).intValueExact()
        } catch (e: Exception) {
            // NumberFormatException, ArithmeticException (division by zero, out of Int) or a
            // syntax error: the formula cannot be used.
            null
        }
    }

    /** Recursive descent: expression = term {(+|-) term}, term = factor {(*|/) factor}. */
    private class Parser(text: String, private val variable: Char, private val value: BigDecimal) {
        private val s = text.filterNot { it.isWhitespace() }
        private var pos = 0

        fun parse(): BigDecimal {
            val result = expression()
            if (pos != s.length) throw IllegalArgumentException("unexpected '${s[pos]}' at $pos")
            return result
        }

        private fun expression(): BigDecimal {
            var result = term()
            while (pos < s.length && (s[pos] == '+' || s[pos] == '-')) {
                val op = s[pos++]
                val right = term()
                result = if (op == '+') result.add(right) else result.subtract(right)
            }
            return result
        }

        private fun term(): BigDecimal {
            var result = factor()
            while (pos < s.length && (s[pos] == '*' || s[pos] == '/')) {
                val op = s[pos++]
                val right = factor()
                result = if (op == '*') result.multiply(right) else result.divide(right, MathContext.DECIMAL64)
            }
            return result
        }

        private fun factor(): BigDecimal {
            if (pos >= s.length) throw IllegalArgumentException("formula ends early")
            val c = s[pos]
            return when {
                c == '+' -> { pos++; factor() }
                c == '-' -> { pos++; factor().negate() }
                c == '(' -> {
                    pos++
                    val result = expression()
                    if (pos >= s.length || s[pos] != ')') throw IllegalArgumentException("missing )")
                    pos++
                    result
                }
                c.uppercaseChar() == variable -> { pos++; value }
                c.isDigit() || c == '.' -> {
                    val start = pos
                    while (pos < s.length && (s[pos].isDigit() || s[pos] == '.')) pos++
                    BigDecimal(s.substring(start, pos))
                }
                else -> throw IllegalArgumentException("unexpected '$c' at $pos")
            }
        }
    }
}
