/*
 * Checks mask on several inputs: "abcdef" and "cam-0001-23" keep two characters at each end with
 * stars between, "abcd" becomes all stars, the empty string stays empty, and null becomes the text
 * "null".
 */
package com.garviza.foundation.masking;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringMaskerTest {

    @Test
    public void keepsTwoCharactersAtEachEndOnly() {
        assertEquals("ab**ef", StringMasker.mask("abcdef"));
        assertEquals("ca*******23", StringMasker.mask("cam-0001-23"));
        assertEquals("****", StringMasker.mask("abcd"));
        assertEquals("", StringMasker.mask(""));
        assertEquals("null", StringMasker.mask(null));
    }
}
