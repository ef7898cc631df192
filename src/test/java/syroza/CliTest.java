/*
 * End-to-end tests of the syroza.cli entry point, each started as a child process. They check the
 * printed output and the exit status for a valid program and for failing ones.
 */
package syroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CliTest {
    @Test
    public void runsProgramAndPrintsLastValue() throws Exception {
        // sum 4 is 4+3+2+1+0 = 10, and doubling it gives the 20 expected after "hi".
        Child run = new Child("syroza.cli", "(def sum (fn [n] (if (< n 1) 0 (+ n (sum (dec n))))))"
                + " (println \"hi\") (let [x (sum 4)] (* x 2))");
        assertEquals("hi\n20\n", run.out);
        assertEquals(0, run.status);
    }

    @Test
    public void failuresEndTheRun() throws Exception {
        Child invalid = new Child("syroza.cli", "(println \"x\") (fn [1] 2)");
        assertEquals(1, invalid.status);
        assertTrue(invalid.err, invalid.err.contains("(fn [1] 2) - failed"));
        // The "x" from the earlier println must not appear, so the invalid form has to end the run
        // before any output is printed.
        assertFalse(invalid.out, invalid.out.contains("x"));

        Child unknown = new Child("syroza.cli", "(nope 1)");
        assertNotEquals(0, unknown.status);
    }
}
