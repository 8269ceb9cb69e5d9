/*
 * Fetches helpline data over HTTP and turns the reply into org.json values. Both public methods go
 * through request, which opens a HttpURLConnection, writes a form body only when one is given, and
 * returns the whole reply as text. getJSONFromUrl passes no body and parses a JSONArray;
 * makeHttpRequest encodes its parameters into the body and parses a JSONObject. I/O and parse
 * failures are logged under the tag JSONParser instead of being thrown. The class has no fields,
 * so one instance can serve any number of requests.
 */
package com.miraren.emergencycontacts;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads JSON from the web service. A failed request or reply gives an empty array or object.
 */
public class JSONParser {

	public JSONArray getJSONFromUrl(String url) {
		try {
			// A null body makes request send nothing before reading the reply. Whatever text comes
			// back is parsed here, including what request returns after a failure, and a parse
			// error lands in the catch below.
			return new JSONArray(request(url, "GET", null));
		} catch (JSONException e) {
			Log.e("JSONParser", "No JSON array from " + url, e);
			return new JSONArray();
		}
	}

	/**
	 * Sends params form-encoded with the given method and returns the JSON object answered. Like
	 * getJSONFromUrl, it is called off the UI thread, where Android forbids network.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		StringBuilder body = new StringBuilder();
		try {
			for (NameValuePair pair : params) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			// The body string is passed even when params is empty, so this method always takes
			// request's output branch.
			return new JSONObject(request(url, method, body.toString()));
		} catch (Exception e) {
			Log.e("JSONParser", "No JSON object from " + url, e);
			return new JSONObject();
		}
	}

	/**
	 * Returns the reply text with every line ended by '\n', or an empty string after any
	 * IOException. A reply with status 400 or more makes getInputStream throw, so such an answer
	 * also comes back empty rather than as its body.
	 */
	private static String request(String url, String method, String body) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod(method);
			// Only with a body does the connection switch to output and declare the form content
			// type. The body must be written and closed before getInputStream, which sends the
			// request and waits for the answer.
			if (body != null) {
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = con.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			StringBuilder text = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops the line breaks, so one is put back after each line; a JSON reply
				// parses the same either way.
				text.append(line).append('\n');
			}
			reader.close();
			return text.toString();
		} catch (IOException e) {
			Log.e("JSONParser", "Request to " + url + " failed", e);
			return "";
		} finally {
			// Runs on success and on failure alike. con is still null only when the URL or the
			// connection could not be made.
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
