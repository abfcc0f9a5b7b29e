/*
 * Checks a URL string in a fixed order, optionally resolving it against a base first: syntax, then
 * scheme, host and port. The only state is one field, so build must follow a parse that returned
 * SUCCESS. build returns null before any success, and after a failed parse it still returns the
 * last successful result.
 */
package http;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Parses an absolute http or https URL. parse returns SUCCESS, after which build gives the URL, or
 * the code of the first part found wrong.
 */
public final class UrlParser
{
	public static final int SUCCESS = 1;
	public static final int MALFORMED = 2;
	public static final int UNSUPPORTED_SCHEME = 3;
	public static final int INVALID_HOST = 4;
	public static final int INVALID_PORT = 5;

	private HttpUrl parsed;

	public int parse(HttpUrl base, String input)
	{
		URI uri;
		try
		{
			uri = base == null ? new URI(input) : new URI(base.url).resolve(input);
		}
		catch (URISyntaxException | IllegalArgumentException e)
		{
			return MALFORMED;
		}
		// Lowercasing lets "HTTP" or "Https" pass; a URI without a scheme becomes empty and is
		// refused.
		String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
		if (!scheme.equals("http") && !scheme.equals("https"))
		{
			return UNSUPPORTED_SCHEME;
		}
		if (uri.getHost() == null || uri.getHost().isEmpty())
		{
			return INVALID_HOST;
		}
		int port = uri.getPort();
		if (port == -1)
		{
			port = scheme.equals("http") ? 80 : 443;
		}
		else if (port < 1 || port > 65535)
		{
			return INVALID_PORT;
		}
		parsed = new HttpUrl(scheme, uri.getHost().toLowerCase(), port, uri.toString());
		return SUCCESS;
	}

	public HttpUrl build()
	{
		return parsed;
	}
}
