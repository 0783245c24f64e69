/*
 * Builds signed request parameters. getPublicParms fills the common fields and a current
 * timestamp, callers add their own entries, and then getParmsAndSignmsg adds an MD5 signature over
 * the sorted pairs. The static parms field is replaced on every getPublicParms call.
 */
package com.teldatro.huashang.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class GetMapParmsUtil {
	
	static Map<String , String> parms = null;
	/**
	 * 获取公共参数
	 */
	public static Map<String, String> getPublicParms(String funcodevalue){
		 parms = new HashMap<String , String>();
		 parms.put("merid", "YOUR_MERCHANT_ID");
		 parms.put("channel", "1");
	     parms.put("version", "v1.0");
	     parms.put("function", funcodevalue);
	     parms.put("format", "json");
	     parms.put("signmode", "md5");
	     parms.put("usertype", "p");
	     // The timestamp is 14 digits of local time, from the year down to the second.
	     String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	     parms.put("timestamp", timestamp);
		return parms;
	}
	
	/**
	 * 按键名排序拼接非空参数，首尾加签名密钥后取MD5，作为signmsg放入map
	 */
	public static Map<String, String> getParmsAndSignmsg(Map<String, String> map ){
		StringBuffer sColVerStr = new StringBuffer();
		// Sorting a copied entry list gives a key order that does not depend on HashMap iteration.
		List<Entry<String, String>> list = new ArrayList<Map.Entry<String,String>>(map.entrySet());
		Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
			@Override
			public int compare(Entry<String, String> arg0, Entry<String, String> arg1) {
				return arg0.getKey().compareTo(arg1.getKey());
			}
		});
		for (Entry<String , String> entry : list) {
			String keyvalue = entry.getKey();
			String parmsvalue = entry.getValue();
			// Pairs with an empty key or value are left out of the signed string; a null value
			// would throw here.
			if(!keyvalue.equals("") && !parmsvalue.equals("")){
				sColVerStr.append(keyvalue);
				sColVerStr.append(parmsvalue);
			}
		}
		// The sign key wraps both ends, so the entries a=1 and b= give KEY + "a1" + KEY.
		sColVerStr.insert(0, "YOUR_SIGN_KEY");
		sColVerStr.insert(sColVerStr.length(), "YOUR_SIGN_KEY");
		String verstr = sColVerStr.toString();
		String signmsg  = MD5Coding.md5(verstr);
		System.out.println();
		// The caller's map is changed in place and returned, and an existing signmsg entry is
		// signed along with the rest and then overwritten.
		map.put("signmsg", signmsg);
		sColVerStr.delete(0, sColVerStr.length());
		return map;
	}
}
