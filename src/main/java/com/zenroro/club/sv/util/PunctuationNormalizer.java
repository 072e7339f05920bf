package com.zenroro.club.sv.util;

public class PunctuationNormalizer {

	/**
	 * Each full-width or CJK mark becomes one ASCII character, so the length never changes. A null
	 * text throws.
	 */
	public static String normalizePunctuation(String text) {
		return text.replace('，', ',') // U+FF0C FULLWIDTH COMMA
				.replace('。', '.') // U+3002 IDEOGRAPHIC FULL STOP
				.replace('【', '[') // U+3010 LEFT BLACK LENTICULAR BRACKET
				.replace('】', ']') // U+3011 RIGHT BLACK LENTICULAR BRACKET
				.replace('？', '?') // U+FF1F FULLWIDTH QUESTION MARK
				.replace('！', '!') // U+FF01 FULLWIDTH EXCLAMATION MARK
				.replace('（', '(') // U+FF08 FULLWIDTH LEFT PARENTHESIS
				.replace('）', ')') // U+FF09 FULLWIDTH RIGHT PARENTHESIS
				.replace('“', '\"') // U+201C LEFT DOUBLE QUOTATION MARK
				.replace('”', '\"');// U+201D RIGHT DOUBLE QUOTATION MARK
	}
}
