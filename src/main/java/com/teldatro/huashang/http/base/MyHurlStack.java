package com.teldatro.huashang.http.base;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * address replaces scheme, host and port of an address by the setting huashang.server when it is set;
 * every Volley request, the image loader and the online-service page go through it.
 */
public class MyHurlStack extends HurlStack{
	@Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return super.createConnection(new URL(address(url.toString())));
    }

	public static String address(String url) {
		String server = System.getProperty("huashang.server");
		if (server == null || server.length() == 0) {
			return url;
		}
		try {
			return server + new URL(url).getFile();
		} catch (MalformedURLException e) {
			return url;
		}
	}
}
