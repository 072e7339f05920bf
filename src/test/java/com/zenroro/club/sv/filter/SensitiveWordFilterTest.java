/*
 * Checks the shared SensitiveWordFilter instance; both tests call init on that one object, so each
 * loads its own word list before it checks anything.
 */
package com.zenroro.club.sv.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The chat text filter that BqmmTextViewHolder runs over received text. */
public class SensitiveWordFilterTest {

    private final SensitiveWordFilter filter = SensitiveWordFilter.getInstance();

    @Test
    public void shortestAndLongestMatchDiffer() {
        filter.init(new String[] {"ab", "abcd"});
        // From index 1 of xabcdx the shortest word there is ab, length 2, and the longest is abcd,
        // length 4; index 0 starts at x, so no word matches and the result is 0.
        assertEquals(2, filter.matchLength("xabcdx", 1, SensitiveWordFilter.MATCH_TYPE_MIN));
        assertEquals(4, filter.matchLength("xabcdx", 1, SensitiveWordFilter.MATCH_TYPE_MAX));
        assertEquals(0, filter.matchLength("xabcdx", 0, SensitiveWordFilter.MATCH_TYPE_MAX));
        // a prefix of a word is no match
        assertEquals(0, filter.matchLength("a", 0, SensitiveWordFilter.MATCH_TYPE_MAX));
    }

    @Test
    public void replacesEachCharacterOfAWord() {
        filter.init(new String[] {"坏人", "bad"});
        assertTrue(filter.containsSensitive("你是坏人吗", SensitiveWordFilter.MATCH_TYPE_MAX));
        assertFalse(filter.containsSensitive("好人", SensitiveWordFilter.MATCH_TYPE_MAX));
        // Each matched character becomes one *, so the two-character word gives ** and bad gives
        // ***, while the text around them stays.
        assertEquals("你是**吗, ***", filter.replaceSensitive("你是坏人吗, bad", SensitiveWordFilter.MATCH_TYPE_MAX, "*"));
    }
}
