/*
 * Sends one HTTP request with name-value parameters through the Apache HttpClient and keeps the
 * reply body as a string. A caller creates it with a URL, adds parameters with AddParam, calls
 * Execute with GET or POST, then reads getStrResponse. GET puts the parameters in the query
 * string, and POST sends them as a UTF-8 form body.
 */
package com.velmefen.statuses.json;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ClientMethod_JSON {

	public enum RequestMethod {
		GET, POST
	}

	private ArrayList<NameValuePair> params;

	private HttpEntity respEntity;

	/**
	 * Stays null until a request succeeds and keeps the previous reply after a failed one.
	 */
	private String strResponse;

	public String getStrResponse() {
		return this.strResponse;
	}

	private String url;

	public void AddParam(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	public ClientMethod_JSON(String s) {
		this.url = s;
		this.params = new ArrayList<NameValuePair>();
	}

	/**
	 * Returns what executeRequest returns, so true means failure; an empty parameter list sends
	 * the bare URL.
	 */
	public boolean Execute(RequestMethod requestMethod) throws Exception {
		boolean failed = false;

		switch (requestMethod) {
		case GET: {
			String combinedParams = "";
			if (!params.isEmpty()) {

				combinedParams += "?";
				for (NameValuePair p : params) {

					// Only the value is URL-encoded; for params a=1 and b="x y" the loop builds
					// "?a=1&b=x+y", because the length check skips the ampersand right after the
					// lone "?".
					String paramString = p.getName() + "="
							+ URLEncoder.encode(p.getValue(), "UTF-8");
					if (combinedParams.length() > 1) {
						combinedParams += "&" + paramString;
					} else {
						combinedParams += paramString;
					}
				}
			}

			HttpGet request = new HttpGet(url + combinedParams);

			failed = executeRequest(request, url);
			break;
		}
		case POST: {
			HttpPost request = new HttpPost(url);

			if (!params.isEmpty()) {
				request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}
			failed = executeRequest(request, url);
			break;
		}
		default:
			break;
		}
		return failed;
	}

	// Returns true when the request failed, false when a response was read.
	private boolean executeRequest(HttpUriRequest request, String url) {
		boolean failed = true;

		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 90000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 90000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		// A new client with these 90-second limits is built for every request.
		HttpClient client = new DefaultHttpClient(httpParameters);

		try {
			HttpResponse httpResponse = client.execute(request);

			// Any response that arrives, whatever its status code, is read as the body and counts
			// as success.
			respEntity = httpResponse.getEntity();
			InputStream content = respEntity.getContent();
			
			strResponse = inputStreamToString(content).toString();
			failed = false;

		} catch (ConnectTimeoutException et) {
			// Both catch blocks leave failed as true.
			final StringWriter strTrace = new StringWriter();
			et.printStackTrace(new PrintWriter(strTrace));
						

		} catch (Exception e) {
			final StringWriter strTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(strTrace));
			

		}
		return failed;
	}

	private StringBuilder inputStreamToString(InputStream inputStream) {
		BufferedReader rd = new BufferedReader(
				new InputStreamReader(inputStream));
		StringBuilder total = new StringBuilder();
		String line;
		try {
			// readLine drops line breaks, so a body "a\nb" becomes "ab"; an IOException midway
			// returns the text read so far.
			while ((line = rd.readLine()) != null) {
				total.append(line);

			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return total;
	}

}
