/*
 * Tests for the syroza.specs entry point, which checks forms and prints its verdict on stdout.
 * Source comes from a file path argument or from stdin, and the exit status is 0 when all forms
 * pass and 1 otherwise.
 */
package syroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class SpecsTest {
    @Test
    public void validFileIsOk() throws Exception {
        Path file = Files.createTempFile("valid", ".syr");
        Files.writeString(file, "(def inc2 (fn [x] (+ x 2))) (if true (inc2 1) nil) (let [a 1 b \"s\"] (str a b))");
        // Stdin is empty here, so the file path argument is the only source.
        Child run = new Child("syroza.specs", "", file.toString());
        assertEquals("ok", run.out.trim());
        assertEquals(0, run.status);
    }

    @Test
    public void invalidFormsAreExplained() throws Exception {
        // These forms come through stdin. (println 1) is valid and the other three are malformed,
        // so each malformed form must be reported and the status must be 1.
        Child run = new Child("syroza.specs", "(def 1 2) (let [a] a) (fn [1] 2) (println 1)");
        assertTrue(run.out, run.out.contains("(def 1 2) - failed"));
        assertTrue(run.out, run.out.contains("(let [a] a) - failed"));
        assertTrue(run.out, run.out.contains("(fn [1] 2) - failed"));
        assertEquals(1, run.status);
    }
}
