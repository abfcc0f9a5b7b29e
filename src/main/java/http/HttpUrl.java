/*
 * Holds the parts of an already parsed URL; toString returns the stored url text, not one rebuilt
 * from the parts.
 */
package http;

public final class HttpUrl
{
	public final String scheme;
	public final String host;
	public final int port;
	public final String url;

	public HttpUrl(String scheme, String host, int port, String url)
	{
		this.scheme = scheme;
		this.host = host;
		this.port = port;
		this.url = url;
	}

	@Override
	public String toString()
	{
		return url;
	}
}
