/*
 * Joins path segments with java.io.File, resolving each segment under the one before it.
 */
package com.caldevan.matinbet;

import java.io.File;

public class PathHelper
{
	/**
	 * Combines multiple paths (for Android Java).
	 */
	public static String combine(String... paths)
	{
		// Needs at least one segment; an empty call throws ArrayIndexOutOfBoundsException.
		File file = new File(paths[0]);
		
		for (int i = 1; i < paths.length; i++)
		{
			file = new File(file, paths[i]);
		}
		
		return file.getPath();		
	}
}
