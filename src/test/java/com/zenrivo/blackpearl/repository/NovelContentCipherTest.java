/*
 * Encrypts one chapter text with the cipher under novel id "42", then checks that the stored form
 * differs from the text and that decrypting under "42" gives it back. Decrypting under "43" must
 * either give other text or throw ChapterException; any other outcome fails.
 */
package com.zenrivo.blackpearl.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.zenrivo.blackpearl.reader.error.ChapterException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chapter text is stored AES-encrypted with a key derived from the novel id. */
@RunWith(RobolectricTestRunner.class)
public class NovelContentCipherTest {

    @Test
    public void chapterTextDecryptsOnlyWithItsNovelId() {
        NovelContentCipher cipher = new NovelContentCipher();
        String text = "Chapter 1\nThe rain had not stopped for three days.";
        String stored = cipher.encrypt(text, "42");
        assertNotEquals(text, stored);
        assertEquals(text, cipher.decrypt(stored, "42"));
        try {
            String other = cipher.decrypt(stored, "43");
            assertNotEquals(text, other);
        } catch (Exception wrongKey) {
            assertTrue(wrongKey instanceof ChapterException);
        }
    }
}
