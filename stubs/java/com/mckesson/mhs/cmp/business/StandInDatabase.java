/*
 * Part of the stand-in for the outside business layer, which cannot be had: the database its stand-in
 * controllers share.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;

import javax.xml.parsers.DocumentBuilderFactory;

import org.h2.tools.RunScript;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The stand-in database: H2 in the same JVM, reached with the URL, driver, user and password of
 * {@code hibernate.cfg.xml} on the classpath. On first use it runs every {@code db/*.sql} file on the
 * classpath in file-name order. Every value goes in as a {@code ?} parameter. Rows come back as maps
 * keyed by the upper-case column labels; dates and timestamps (with or without time zone) come back
 * as {@link java.util.Date}. Database errors are thrown as {@link BusinessException}.
 */
public final class StandInDatabase
{
	private static String url;
	private static String user;
	private static String password;

	private StandInDatabase()
	{
	}

	/**
	 * A new connection (auto-commit) for the rare multi-statement case; the caller closes it.
	 */
	public static synchronized Connection connection() throws SQLException
	{
		if (url == null)
		{
			open();
		}
		return DriverManager.getConnection(url, user, password);
	}

	/**
	 * The rows the query selects.
	 */
	public static List<Map<String, Object>> query(String sql, Object... params) throws BusinessException
	{
		try (Connection con = connection(); PreparedStatement ps = prepare(con, sql, params); ResultSet rs = ps.executeQuery())
		{
			ResultSetMetaData meta = rs.getMetaData();
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			while (rs.next())
			{
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int i = 1; i <= meta.getColumnCount(); i++)
				{
					Object value = rs.getObject(i);
					row.put(meta.getColumnLabel(i), value instanceof Date ? new Date(((Date) value).getTime())
							: value instanceof OffsetDateTime ? Date.from(((OffsetDateTime) value).toInstant()) : value);
				}
				rows.add(row);
			}
			return rows;
		}
		catch (SQLException e)
		{
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * The first row the query selects, or null when it selects none.
	 */
	public static Map<String, Object> queryOne(String sql, Object... params) throws BusinessException
	{
		List<Map<String, Object>> rows = query(sql, params);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * Runs an insert, update or delete and returns the number of rows it changed.
	 */
	public static int update(String sql, Object... params) throws BusinessException
	{
		try (Connection con = connection(); PreparedStatement ps = prepare(con, sql, params))
		{
			return ps.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * Runs an insert and returns the key the database generated for the new row, or -1 when it
	 * generated none.
	 */
	public static long insert(String sql, Object... params) throws BusinessException
	{
		try (Connection con = connection(); PreparedStatement ps = prepare(con, sql, Statement.RETURN_GENERATED_KEYS, params))
		{
			ps.executeUpdate();
			try (ResultSet keys = ps.getGeneratedKeys())
			{
				return keys.next() ? keys.getLong(1) : -1;
			}
		}
		catch (SQLException e)
		{
			throw new BusinessException(e.getMessage(), e);
		}
	}

	private static PreparedStatement prepare(Connection con, String sql, Object... params) throws SQLException
	{
		return prepare(con, sql, Statement.NO_GENERATED_KEYS, params);
	}

	private static PreparedStatement prepare(Connection con, String sql, int keys, Object... params) throws SQLException
	{
		PreparedStatement ps = con.prepareStatement(sql, keys);
		for (int i = 0; i < params.length; i++)
		{
			Object value = params[i];
			ps.setObject(i + 1, value instanceof Date && !(value instanceof java.sql.Date) ? new Timestamp(((Date) value).getTime()) : value);
		}
		return ps;
	}

	private static void open() throws SQLException
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Map<String, String> settings = new HashMap<String, String>();
			try (InputStream in = resource("hibernate.cfg.xml").openStream())
			{
				NodeList properties = factory.newDocumentBuilder().parse(in).getElementsByTagName("property");
				for (int i = 0; i < properties.getLength(); i++)
				{
					Element property = (Element) properties.item(i);
					settings.put(property.getAttribute("name"), property.getTextContent().trim());
				}
			}
			Class.forName(settings.get("hibernate.connection.driver_class"));
			String u = settings.get("hibernate.connection.url");
			user = settings.get("hibernate.connection.username");
			password = settings.get("hibernate.connection.password");
			try (Connection con = DriverManager.getConnection(u, user, password))
			{
				for (URL script : scripts().values())
				{
					try (Reader reader = new InputStreamReader(script.openStream(), StandardCharsets.UTF_8))
					{
						RunScript.execute(con, reader);
					}
					catch (SQLException e)
					{
						throw new SQLException(script + ": " + e.getMessage(), e);
					}
				}
			}
			url = u;
		}
		catch (SQLException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new SQLException("The stand-in database could not be set up: " + e, e);
		}
	}

	/**
	 * The db/*.sql files on the classpath by file name; of two files with one name the first found
	 * is run.
	 */
	private static TreeMap<String, URL> scripts() throws Exception
	{
		TreeMap<String, URL> scripts = new TreeMap<String, URL>();
		Enumeration<URL> folders = StandInDatabase.class.getClassLoader().getResources("db");
		while (folders.hasMoreElements())
		{
			URL folder = folders.nextElement();
			List<String> names = new ArrayList<String>();
			if ("jar".equals(folder.getProtocol()))
			{
				Enumeration<JarEntry> entries = ((JarURLConnection) folder.openConnection()).getJarFile().entries();
				while (entries.hasMoreElements())
				{
					String name = entries.nextElement().getName();
					if (name.startsWith("db/") && name.indexOf('/', 3) < 0)
					{
						names.add(name.substring(3));
					}
				}
			}
			else
			{
				String[] files = new File(folder.toURI()).list();
				for (int i = 0; files != null && i < files.length; i++)
				{
					names.add(files[i]);
				}
			}
			for (String name : names)
			{
				if (name.endsWith(".sql") && !scripts.containsKey(name))
				{
					scripts.put(name, new URL(folder.toString().replaceAll("/?$", "/") + name));
				}
			}
		}
		return scripts;
	}

	private static URL resource(String name)
	{
		URL found = StandInDatabase.class.getClassLoader().getResource(name);
		if (found == null)
		{
			throw new IllegalStateException(name + " is not on the classpath");
		}
		return found;
	}
}
