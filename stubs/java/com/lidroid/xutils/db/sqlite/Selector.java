/*
 * Stand-in for the xUtils library (com.lidroid.xutils), which no package registry serves. Written
 * from the app's calls only: MaiJiJinActivity passes Selector.from(INetvaluequeryInfo.class) to
 * DbUtils.findAll, with no conditions chained.
 */
package com.lidroid.xutils.db.sqlite;

/**
 * 查询条件：只有要查的实体类，即查出该类表里的全部行
 */
public class Selector {

	private final Class<?> entityType;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Class<?> getEntityType() {
		return entityType;
	}
}
