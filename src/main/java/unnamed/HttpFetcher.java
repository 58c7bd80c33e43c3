/*
 * Performs a blocking HTTP GET of baseUrl + "?" + path and returns the whole body as a byte array.
 * fetch opens the connection, readAll opens the stream after setting the request method and
 * headers and copies it byte by byte, and fetch's finally block closes the connection. Failures
 * are thrown as ErrorCodeException: -100 when no connection is obtained, -103 for every later
 * step.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpFetcher {

	private static HttpConnection open(String baseUrl, String path)
			throws ErrorCodeException {
		HttpConnection connection = null;
		try {
			// The separator is always added, so an empty path still produces a trailing '?'.
			connection = (HttpConnection) Connector.open(baseUrl + "?" + path);
		} catch (SecurityException e) {
		} catch (IOException e) {
			throw new ErrorCodeException(-100);
		}
		// A SecurityException is swallowed above and leaves connection null, so it is also
		// reported here as -100.
		if (connection == null) {
			throw new ErrorCodeException(-100);
		}
		return connection;
	}

	private static InputStream openStream(HttpConnection connection)
			throws ErrorCodeException {
		InputStream stream = null;
		try {
			connection.setRequestMethod("GET");
			connection.setRequestProperty("User-Agent",
					"Profile/MIDP-2.0 Configuration/CLDC-1.1");
			connection.setRequestProperty("Content-Language", "en-US");
		} catch (SecurityException e) {
		} catch (IOException e) {
			throw new ErrorCodeException(-103);
		}
		try {
			stream = connection.openInputStream();
		} catch (NullPointerException e) {
		} catch (IOException e) {
			throw new ErrorCodeException(-103);
		}
		// A NullPointerException from openInputStream leaves stream null and ends up here as -103.
		if (stream == null) {
			throw new ErrorCodeException(-103);
		}
		return stream;
	}

	private static byte[] readAll(HttpConnection connection)
			throws ErrorCodeException {
		InputStream stream = openStream(connection);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			int b;
			while ((b = stream.read()) != -1) {
				baos.write(b);
			}
			stream.close();
		} catch (IOException e) {
			throw new ErrorCodeException(-103);
		}
		byte[] result = baos.toByteArray();
		if (result == null) {
			throw new ErrorCodeException(-103);
		}
		return result;
	}

	public static final byte[] fetch(String baseUrl, String path)
			throws ErrorCodeException {
		HttpConnection connection = open(baseUrl, path);
		byte[] result = null;
		try {
			result = readAll(connection);
			return result;
		} finally {
			// A failing close throws -103 out of the finally block, and that replaces both a body
			// about to be returned and any exception thrown by readAll.
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (IOException e) {
				throw new ErrorCodeException(-103);
			}
		}
	}

}
