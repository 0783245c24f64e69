package com.teldatro.huashang.http.base;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * createConnection only delegates, so connections behave exactly as in HurlStack.
 */
public class MyHurlStack extends HurlStack{
	@Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return super.createConnection(url);
    }
}
