/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.server.jcr.HttpContentType, which cannot be had.
 */
package com.mckesson.mhs.cmp.server.jcr;

/**
 * The content type a stored file is sent back with, found by its file name's extension.
 */
public enum HttpContentType
{
	PDF("pdf", "application/pdf"),
	DOC("doc", "application/msword"),
	DOCX("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
	XLS("xls", "application/vnd.ms-excel"),
	XLSX("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
	RTF("rtf", "application/rtf"),
	TXT("txt", "text/plain"),
	CSV("csv", "text/csv"),
	HTML("html", "text/html"),
	XML("xml", "text/xml"),
	JPG("jpg", "image/jpeg"),
	JPEG("jpeg", "image/jpeg"),
	GIF("gif", "image/gif"),
	PNG("png", "image/png"),
	TIF("tif", "image/tiff"),
	TIFF("tiff", "image/tiff"),
	OTHER("", "application/octet-stream");

	private final String extension;
	private final String mimeType;

	private HttpContentType(String extension, String mimeType)
	{
		this.extension = extension;
		this.mimeType = mimeType;
	}

	public String getMimeType()
	{
		return mimeType;
	}

	/**
	 * The type of the file name's extension (any case); OTHER for an unknown one or none.
	 */
	public static HttpContentType getByFileName(String fileName)
	{
		int dot = fileName.lastIndexOf('.');
		if (dot >= 0)
		{
			String extension = fileName.substring(dot + 1);
			for (HttpContentType type : values())
			{
				if (type != OTHER && type.extension.equalsIgnoreCase(extension))
				{
					return type;
				}
			}
		}
		return OTHER;
	}
}
