/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.server.jcr.JcrClient, which cannot be had.
 */
package com.mckesson.mhs.cmp.server.jcr;

import com.mckesson.mhs.cmp.server.jcr.exceptions.JcrException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * A client of the document store, kept in a folder: a file is stored under
 * {@code /<year>/<month>/<day>/<file name>} of its time, and that path gives it back. The folder is
 * the system property {@code documentstore.dir}, else that key of {@code documentstore.properties} on
 * the classpath, else {@code target/document-store}; a relative folder is under the working directory.
 * The files of the seeded rows are read from {@code document-store/} on the classpath.
 */
public class JcrClient
{
	private static final String STORE_DIR_KEY = "documentstore.dir";

	private static final String DEFAULT_STORE_DIR = "target/document-store";

	/**
	 * The folder store needs nothing of the request (the real store took the user's credentials from it).
	 */
	public void setServletRequest(HttpServletRequest request)
	{
	}

	/**
	 * Stores the stream's bytes as the named file of the given time and returns the path that gives it back.
	 */
	public String saveFile(InputStream content, String fileName, String fileType, Calendar fileTime) throws JcrException
	{
		String nodePath = String.format("/%04d/%02d/%02d/%s", fileTime.get(Calendar.YEAR), fileTime.get(Calendar.MONTH) + 1,
				fileTime.get(Calendar.DAY_OF_MONTH), fileName);
		Path file = resolve(nodePath);
		try
		{
			Files.createDirectories(file.getParent());
			Files.copy(content, file, StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			try
			{
				Files.deleteIfExists(file);
			}
			catch (IOException ignored)
			{
				// the failure to store is what is reported
			}
			throw new JcrException("File " + fileName + " could not be stored: " + e.getMessage(), e);
		}
		return nodePath;
	}

	/**
	 * The stored file of the path saveFile returned, else the seeded file of that path (under
	 * {@code document-store/} on the classpath).
	 */
	public JcrDownloadStreamDTO retrieveFile(String nodePath) throws JcrException
	{
		Path file = resolve(nodePath);
		if (!Files.isRegularFile(file))
		{
			InputStream seeded = JcrClient.class.getResourceAsStream("/document-store/" + storeDir().relativize(file));
			if (seeded == null)
			{
				throw new JcrException("No file is stored under " + nodePath);
			}
			return new JcrDownloadStreamDTO(seeded);
		}
		try
		{
			return new JcrDownloadStreamDTO(Files.newInputStream(file));
		}
		catch (IOException e)
		{
			throw new JcrException("File " + nodePath + " could not be read: " + e.getMessage(), e);
		}
	}

	/**
	 * The folder store holds nothing between calls.
	 */
	public void releaseClient()
	{
	}

	private static Path resolve(String nodePath) throws JcrException
	{
		Path root = storeDir();
		Path file = root.resolve(nodePath.replaceFirst("^/+", "")).normalize();
		if (!file.startsWith(root) || file.equals(root))
		{
			throw new JcrException("Not a path of the document store: " + nodePath);
		}
		return file;
	}

	private static Path storeDir() throws JcrException
	{
		String dir = System.getProperty(STORE_DIR_KEY);
		if (dir == null)
		{
			Properties settings = new Properties();
			InputStream in = JcrClient.class.getResourceAsStream("/documentstore.properties");
			if (in != null)
			{
				try
				{
					settings.load(in);
					in.close();
				}
				catch (IOException e)
				{
					throw new JcrException("documentstore.properties could not be read", e);
				}
			}
			dir = settings.getProperty(STORE_DIR_KEY, DEFAULT_STORE_DIR);
		}
		return Paths.get(dir).toAbsolutePath().normalize();
	}
}
