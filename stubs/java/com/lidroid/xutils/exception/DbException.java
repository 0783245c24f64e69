/*
 * Stand-in for the xUtils library (com.lidroid.xutils), which no package registry serves. Written
 * from the app's calls only: TianlibaoFragment and MaiJiJinActivity catch it around DbUtils.saveAll
 * and DbUtils.findAll.
 */
package com.lidroid.xutils.exception;

/**
 * 数据库操作失败时抛出，原因放在 cause 里
 */
public class DbException extends Exception {

	private static final long serialVersionUID = 1L;

	public DbException(Throwable cause) {
		super(cause);
	}
}
