/*
 * Builds the exceptions of the 4J runtime: numbered constructors turn an error number and optional
 * arguments into the text "Error N: message", while the other constructors hand a message or cause
 * straight to RuntimeException.
 */
package com.ralmemex.domain;

import java.text.MessageFormat;

/**
 ** Runtime error of the 4J runtime.
 ** <p>
 ** A numbered error takes its message from the runtime's message list;
 ** the arguments fill the {n} places of the message.
 */
public class DomainException
		extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public DomainException(
			String message)
	{ super(message); }

	/**
	 * With no arguments the text is left unformatted, so its placeholders stay as they are: new
	 * DomainException(1281) gives "Error 1281: Resource file {0} not found".
	 */
	public DomainException(
			int number)
	{ this(number, null); }

	public DomainException(
			int number,
			Object[] args)
	{ super(message(number, args)); }

	public DomainException(
			Throwable cause)
	{ super(cause); }

	public DomainException(
			String message,
			Throwable cause)
	{ super(message, cause); }

	/* Builds the text of a numbered error. */
	private static String message(
			int number,
			Object[] args)
	{
		String text;

		switch (number) {
		case 0:    text = "Command line switch {0} needs a value"; break;
		case 785:  text = "Component {0} does not match the global variables of the components already registered"; break;
		case 796:  text = "Array dimension {0} must be greater than zero"; break;
		case 1281: text = "Resource file {0} not found"; break;
		case 1282: text = "Error reading file {0} ({1} bytes)"; break;
		case 1283: text = "Unknown database frame type {0}"; break;
		case 1286: text = "Database file {0} has version {1}, expected version {2}"; break;
		case 1288: text = "Parse error in resource file {0}"; break;
		case 1289: text = "Resource file could not be allocated"; break;
		case 1292: text = "Unknown command line parameter {0} ignored"; break;
		case 1294: text = "Database file {0} cannot be read ({1})"; break;
		case 1295: text = "Database file {0} cannot be memory mapped"; break;
		case 2060: text = "Link edit: no frame to index"; break;
		case 2065: text = "Link edit: root index larger than one page"; break;
		case 2067: text = "Link edit: frame of length zero"; break;
		case 2068: text = "Link edit: section {0} is external"; break;
		case 2069: text = "Link edit: unknown table type in {0}"; break;
		case 2076: text = "Link edit: frame {0} grew from {2} to {1} bytes when written again"; break;
		// An unlisted number still keeps its number in the text; 9999 gives "Error 9999: Runtime
		// error".
		default:   text = "Runtime error"; break;
		}
		if (args != null) {
			// Each argument becomes a string first, so MessageFormat adds no number formatting:
			// 1282 with {"a.db", 12345} gives "(12345 bytes)", not "(12,345 bytes)".
			Object[] strings = new Object[args.length];
			for (int i = 0; i < args.length; i++)
				strings[i] = String.valueOf(args[i]);
			text = MessageFormat.format(text, strings);
		}
		return "Error " + number + ": " + text;
	}
}
