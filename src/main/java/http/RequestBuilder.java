/*
 * Reads a request out of a SharedHolder's four slots: source as the URL, primary as the method,
 * secondary as the headers and items as the body.
 */
package http;

import app.dispatch.SharedHolder;
import impl.HeaderBuilder;

import java.util.ArrayList;
import java.util.List;

// The request that a request-builder holder describes, with its own copy of the headers.
public final class RequestBuilder
{
	public final HttpUrl url;
	public final String method;
	public final List<String> headers;
	public final RequestBody body;

	public RequestBuilder(SharedHolder holder)
	{
		// Each cast throws ClassCastException if that holder slot holds a different type.
		this.url = (HttpUrl) holder.source;
		this.method = (String) holder.primary;
		this.headers = new ArrayList<>(((HeaderBuilder) holder.secondary).namesAndValues);
		this.body = (RequestBody) holder.items;
	}
}
