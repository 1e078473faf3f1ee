/*
 * Runs Main in a separate JVM, using the test's own java executable and class path, and checks the
 * exit status and standard error text for command lines it refuses. Standard output is discarded;
 * each test joins the status and error text with a bar and compares the result with one string.
 */
package com.quaranix.his.msgmce;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class MainTest {

	private static String[] run(String... args) throws Exception {
		// Four places come before the arguments: the java executable, -cp, the class path and the
		// main class name.
		String[] command = new String[args.length + 4];
		// The java executable of the JVM running the tests, so the child uses the same runtime.
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = Main.class.getName();
		System.arraycopy(args, 0, command, 4, args.length);
		// Standard output goes nowhere so only standard error needs reading.
		Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Standard error is read to its end before waitFor, so the child cannot stall on a full
		// error pipe while the test waits for it to exit.
		String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8).trim();
		// The pair is the exit status as text and the trimmed error output.
		return new String[] { String.valueOf(process.waitFor()), err };
	}

	@Test
	void repeatedOrMissingOptionsEndWithStatus100() throws Exception {
		// Every refused command line in these tests ends with status 100 and a one-line message on
		// standard error.
		assertEquals("100|The processing option -o should only be entered once.",
				String.join("|", run("-i", "a.txt", "-o", "b.txt", "-o", "c.txt")));
		assertEquals("100|An input file (-i) must be specified.", String.join("|", run("-o", "b.txt")));
		assertEquals("100|An output file (-o) or upload file (-u) must be specified.", String.join("|", run("-i", "a.txt")));
		// The same name given to -i and -u counts as an input equal to the output.
		assertEquals("100|Input file name must be different than the output file name.",
				String.join("|", run("-i", "a.txt", "-u", "a.txt")));
	}

	@Test
	void unknownOptionEndsWithStatus100() throws Exception {
		// An option Main does not know is named in the message; -i alone with a valid file is not
		// enough to get past it.
		assertEquals("100|Unrecognized option: -x", String.join("|", run("-i", "a.txt", "-x")));
	}
}
