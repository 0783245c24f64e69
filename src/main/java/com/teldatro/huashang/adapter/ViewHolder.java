/*
 * Caches a date and a content text view; inner ViewHolder classes shadow it.
 */
package com.teldatro.huashang.adapter;

import android.widget.TextView;

class ViewHolder {
	TextView date;// 日期
	TextView content;
}
