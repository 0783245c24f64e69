/*
 * Stand-in for the xUtils library (com.lidroid.xutils), which no package registry serves. Written
 * from the app's calls only: INetvaluequeryInfo marks its fund code as the primary key, so that
 * DbUtils.saveOrUpdateAll replaces a fund's row instead of adding another one.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键字段；整数主键由数据库生成，其他类型的主键由实体自己给出
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {

	/** 列名；这里的列名总是字段名，不填即可 */
	String column() default "";
}
