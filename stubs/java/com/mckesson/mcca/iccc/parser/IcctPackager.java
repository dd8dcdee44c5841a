/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.parser.IcctPackager, which cannot be had.
 */
package com.mckesson.mcca.iccc.parser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

/**
 * Unpacks a custom content package: a zip archive of module and alerts files.
 */
public class IcctPackager
{
	/**
	 * Extracts the package's files under the target folder and writes the list of them to the XML
	 * file.
	 */
	public void readPackage(String packageFilename, String xmlFilename, String targetDirname) throws IOException
	{
		File targetDir = new File(targetDirname).getCanonicalFile();
		try (ZipFile zip = new ZipFile(packageFilename); PrintWriter index = new PrintWriter(xmlFilename, "UTF-8"))
		{
			index.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			index.println("<Package>");
			for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();)
			{
				ZipEntry entry = entries.nextElement();
				File file = new File(targetDir, entry.getName()).getCanonicalFile();
				if (!file.toPath().startsWith(targetDir.toPath()))
				{
					throw new IOException("Entry outside the package folder: " + entry.getName());
				}
				if (entry.isDirectory())
				{
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file))
				{
					IOUtils.copy(in, out);
				}
				index.println("  <File name=\"" + entry.getName().replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\"/>");
			}
			index.println("</Package>");
		}
	}
}
