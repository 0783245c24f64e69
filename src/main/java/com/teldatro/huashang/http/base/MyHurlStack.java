package com.teldatro.huashang.http.base;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * createConnection replaces scheme, host and port of each address by the setting huashang.server when it is set.
 */
public class MyHurlStack extends HurlStack{
	@Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
		String server = System.getProperty("huashang.server");
		if (server != null && server.length() > 0) {
			url = new URL(server + url.getFile());
		}
        return super.createConnection(url);
    }
}
