package com.zalteria.util.file;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files whose name ends with the given extension
 */
public class FileExtOnly implements FilenameFilter
{
	private String ext;

	public FileExtOnly(String ext)
	{
		this.ext = ext.startsWith(".") ? ext : "." + ext;
	}

	public boolean accept(File dir, String name)
	{
		return name.toLowerCase().endsWith(ext.toLowerCase());
	}
}
