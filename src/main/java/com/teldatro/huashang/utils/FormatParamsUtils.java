/*
 * Collects UI helpers: converting dp to pixels, building arrays of date strings around the current
 * day, and copying request parameter maps. Each date method reads the current clock, offsets it by
 * whole days with GregorianCalendar, and formats the result, with the array index derived from the
 * offset.
 */
package com.teldatro.huashang.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class FormatParamsUtils {
	
	private static String auth_api_key = "YOUR_API_KEY";
	private static  String auth_sign_method= "MD5";
	private static  String auth_type="android";
	private static  long auth_timestamp=0;
	
	
	
	//将DP值装换为px值
		public static int dip2px(Context context,float dpValue){
			final float scale=context.getResources().getDisplayMetrics().density;
			// Adds 0.5 before truncating so the result rounds to the nearest pixel; for example, 3
			// dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
			return (int)(dpValue*scale+0.5f);
		}
		
		
		
	/*
	 * 
	 * 返回value值信息
	 */
		public static  String[]  getCurrentDate(){
			// Slots 0 and 1 get fixed labels for today and tomorrow, and slots 2 to 6 get the
			// dates 2 to 6 days ahead.
			String mCurrentDates[]=new String[7];
			SimpleDateFormat currentMon=new SimpleDateFormat("MM.dd");
			mCurrentDates[0] = "今天";
			mCurrentDates[1]="明天";
			for (int i=2;i<7;i++) {
				
				Date date=new Date();
				GregorianCalendar gregorianCalendar = new GregorianCalendar();
				gregorianCalendar.setTime(date);
				gregorianCalendar.add(Calendar.DATE, i);
				date=gregorianCalendar.getTime();
				String dateString =currentMon.format(date);
				 // Strips a leading zero from the month only, so 03.05 becomes 3.05 while the day
				 // keeps its zero.
				 String firstDigit= dateString.substring(0, 1);
				 if(firstDigit.equals("0")){
					 dateString = dateString.substring(1, dateString.length());
				 }
				mCurrentDates[i]=dateString;
			}
			return mCurrentDates;
		}
		/*
		 * 收益列表
		 * 
		 * 返回value值信息
		 * 
		 */
		public static  String[]  getCurrentDateList(){
			// Eight dates run from yesterday (i = -1) to six days ahead, and i + 1 shifts
			// yesterday to index 0.
			String mCurrentDates[]=new String[8];
			SimpleDateFormat currentMon=new SimpleDateFormat("yyyy-MM-dd");
			for (int i=-1;i<7;i++) {
				
				Date date=new Date();
				GregorianCalendar gregorianCalendar = new GregorianCalendar();
				gregorianCalendar.setTime(date);
				gregorianCalendar.add(Calendar.DATE, i);
				date=gregorianCalendar.getTime();
				String dateString =currentMon.format(date);
				mCurrentDates[i+1]=dateString;
			}
			return mCurrentDates;
		}
		/*
		 * 
		 * 返回value值信息
		 */
		public static  String[]  getDateYandN(){
			String mCurrentDates[]=new String[4];
			SimpleDateFormat currentMon=new SimpleDateFormat("yyyy-MM-dd");
			// Builds four dates: yesterday, today, tomorrow and the day after, each as yyyy-MM-dd.
			for (int i=-1;i<3;i++) {
				
				Date date=new Date();
				GregorianCalendar gregorianCalendar = new GregorianCalendar();
				gregorianCalendar.setTime(date);
				gregorianCalendar.add(Calendar.DATE, i);
				date=gregorianCalendar.getTime();
				String dateString =currentMon.format(date);
				mCurrentDates[i+1]=dateString;
			}
			return mCurrentDates;
		}
		
		/**
		 * Returns a new map that copies tmpMap and adds a url entry holding the Base64 of url; a
		 * null tmpMap gives an empty map with no url entry.
		 */
		public static Map<String, String> get(Map<String, String> tmpMap,String url){
			Map<String, String> targetMap = new HashMap<String, String>();		
			if(tmpMap != null){
				targetMap.putAll(tmpMap);
				targetMap.put("url", BASE64Coding.encode(url));
			}
			return targetMap;
		}
		/**
		 * Makes the same copy without the url entry, leaving the caller's map unchanged.
		 */
		public static Map<String, String> gete(Map<String, String> tmpMap){
			Map<String, String> targetMap = new HashMap<String, String>();		
			if(tmpMap != null){
				targetMap.putAll(tmpMap);
				
			}
			return targetMap;
		}
}
