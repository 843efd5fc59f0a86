/*
 * Tests FNXDSF's command-line entry point by capturing what main prints for each set of arguments
 * and comparing that text. Every case goes through run, which swaps System.out for a buffer, so
 * the tests rely on main writing its result to standard output.
 */
package dravivio.mw.bsss;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class FNXDSFTest {

    private static String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush sends each printed line to the buffer before it is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            FNXDSF.main(args);
        } finally {
            // Restoring in finally means a throwing main never leaves later tests printing into
            // the buffer.
            System.setOut(out);
        }
        // Strips one trailing line terminator so the result compares against the bare printed
        // value.
        return buffer.toString().replaceFirst("\\R$", "");
    }

    @Test
    public void encryptHidesValueAndDecryptsBack() {
        String encrypted = run("encrypt", "hello");
        assertNotEquals("hello", encrypted);
        assertEquals("hello", run("decrypt", encrypted));
    }

    @Test
    public void decryptReadsStoredValueAndGivesEmptyForNoEncryption() {
        assertEquals("hello", run("decrypt", "nce6ePBx7LINNKmvN4UUrA=="));
        // Input that cannot be decrypted prints an empty line rather than throwing.
        assertEquals("", run("decrypt", "not-encrypted"));
    }

    @Test
    public void hashIsSha256OfSeedAndValueWhateverTheCase() {
        String expected = "72d6e2afc08a7b3bcee935c2d9653dd5f647a5e6044ab6f4f7a4533a8a190b30";
        assertEquals(expected, run("hash", "hello"));
        // The command word is matched without regard to case.
        assertEquals(expected, run("HASH", "hello"));
        System.setProperty("fnxdsf.seed", "another");
        try {
            assertEquals("964181f6bc0a746458833debb37906d830b2b329ac7cbf25af8280279001298d", run("hash", "hello"));
        } finally {
            // Clearing the property lets the default seed apply to other tests, whatever order
            // they run in.
            System.clearProperty("fnxdsf.seed");
        }
    }

    @Test
    public void usageMessages() {
        assertEquals("Invalid code : encrypt/decrypt/hash ", run("sign", "hello"));
        // A missing data argument prints usage instead of failing.
        assertEquals("Invalid parameter : code data", run("hash"));
    }
}
