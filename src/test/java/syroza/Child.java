/*
 * Test helper that runs a class's main method in a new JVM with this JVM's java binary and
 * classpath. It feeds the given text to the child's stdin, then captures stdout, stderr and the
 * exit status as final fields.
 */
package syroza;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Starts an entry class as a child java process with the test classpath, as a user would. */
final class Child {
    final int status;
    final String out;
    final String err;

    Child(String mainClass, String stdin, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), mainClass));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).start();
        // Closing stdin after writing signals end of input, so a child that reads until end of
        // stream can finish.
        try (var in = process.getOutputStream()) {
            in.write(stdin.getBytes(StandardCharsets.UTF_8));
        }
        // Reads stdout to its end, then stderr, and only then waits for the exit status.
        out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        status = process.waitFor();
    }
}
