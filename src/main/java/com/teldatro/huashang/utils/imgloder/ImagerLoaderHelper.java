/*
 * Lazily builds one shared DisplayImageOptions for Universal Image Loader that caches images both
 * in memory and on disk. getInstance creates it on the first call, and later calls return the same
 * object.
 */
package com.teldatro.huashang.utils.imgloder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader的显示配置
 */
public class ImagerLoaderHelper {

	private static ImagerLoaderHelper instance;

	private DisplayImageOptions options;

	private ImagerLoaderHelper() {
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	public static ImagerLoaderHelper getInstance() {
		if (instance == null) {
			instance = new ImagerLoaderHelper();
		}
		return instance;
	}

	public DisplayImageOptions getOptions() {
		return options;
	}
}
