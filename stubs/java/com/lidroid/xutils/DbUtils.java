/*
 * Stand-in for the xUtils library (com.lidroid.xutils), which no package registry serves. Written
 * from the app's calls only: TianlibaoFragment saves the fund value list with
 * DbUtils.create(context).saveOrUpdateAll(list), which replaces the rows whose primary key is
 * already there, and MaiJiJinActivity reads it back with
 * findAll(Selector.from(INetvaluequeryInfo.class)). Like xUtils it keeps the beans in the app's
 * SQLite database "xUtils.db", one table per class (named after the class, dots as underscores)
 * with one column per declared field; a field marked @Id or named "id" or "_id" is the primary
 * key, an integer one is filled by SQLite.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地数据库：按实体类建表，保存和查询实体
 */
public class DbUtils {

	private static final String DB_NAME = "xUtils.db";

	private final Context context;

	private DbUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * In this stub, each call makes a new DbUtils, and each save or find opens and closes the
	 * database itself. xUtils instead keeps one DbUtils per database name and holds its database
	 * open between calls.
	 */
	public static DbUtils create(Context context) {
		return new DbUtils(context);
	}

	/**
	 * 逐条插入，表不存在时先建表；全部成功才提交
	 */
	public void saveAll(List<?> entities) throws DbException {
		save(entities, "INSERT");
	}

	/**
	 * 同 saveAll，但主键已有的行被替换（整数主键为空或 0 的实体照常插入）
	 */
	public void saveOrUpdateAll(List<?> entities) throws DbException {
		save(entities, "INSERT OR REPLACE");
	}

	private void save(List<?> entities, String verb) throws DbException {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		SQLiteDatabase db = open();
		try {
			db.beginTransaction();
			try {
				Set<Class<?>> created = new HashSet<Class<?>>();
				for (Object entity : entities) {
					Class<?> type = entity.getClass();
					if (created.add(type)) {
						createTableIfNotExist(db, type);
					}
					insert(db, entity, verb);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			db.close();
		}
	}

	/**
	 * 查出该类表里的全部行（按保存顺序）；表还不存在时返回 null
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		Class<?> type = selector.getEntityType();
		SQLiteDatabase db = open();
		Cursor cursor = null;
		try {
			if (!tableExists(db, type)) {
				return null;
			}
			cursor = db.rawQuery("SELECT * FROM \"" + tableName(type) + "\"", null);
			List<Field> fields = columns(type);
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			List<T> result = new ArrayList<T>();
			while (cursor.moveToNext()) {
				Object entity = constructor.newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(entity, read(cursor, index, field.getType()));
					}
				}
				result.add((T) entity);
			}
			return result;
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	private SQLiteDatabase open() {
		return context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
	}

	private static String tableName(Class<?> type) {
		return type.getName().replace('.', '_');
	}

	private static boolean tableExists(SQLiteDatabase db, Class<?> type) {
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { tableName(type) });
		try {
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
	}

	private static void createTableIfNotExist(SQLiteDatabase db, Class<?> type) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type)).append("\" (");
		List<Field> fields = columns(type);
		for (int i = 0; i < fields.size(); i++) {
			Field field = fields.get(i);
			Class<?> t = field.getType();
			sql.append(i == 0 ? "" : ", ").append('"').append(field.getName()).append("\" ");
			sql.append(t == float.class || t == Float.class || t == double.class || t == Double.class ? "REAL"
					: t == String.class ? "TEXT" : "INTEGER");
			if (isId(field)) {
				sql.append(isAutoId(field) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
		}
		db.execSQL(sql.append(')').toString());
	}

	private static void insert(SQLiteDatabase db, Object entity, String verb) throws IllegalAccessException {
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> values = new ArrayList<Object>();
		for (Field field : columns(entity.getClass())) {
			Object value = field.get(entity);
			// 整数主键为空或 0 时由数据库生成
			if (isAutoId(field) && (value == null || ((Number) value).longValue() == 0)) {
				continue;
			}
			names.append(names.length() == 0 ? "" : ", ").append('"').append(field.getName()).append('"');
			marks.append(marks.length() == 0 ? "?" : ", ?");
			values.add(bind(value));
		}
		db.execSQL(verb + " INTO \"" + tableName(entity.getClass()) + "\" (" + names + ") VALUES (" + marks + ")",
				values.toArray());
	}

	/**
	 * boolean 存 1/0，char 存字符编码，其余原样绑定
	 */
	private static Object bind(Object value) {
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1L : 0L;
		}
		if (value instanceof Character) {
			return (long) ((Character) value).charValue();
		}
		return value;
	}

	private static Object read(Cursor cursor, int index, Class<?> t) {
		if (t == String.class) {
			return cursor.getString(index);
		} else if (t == int.class || t == Integer.class) {
			return cursor.getInt(index);
		} else if (t == long.class || t == Long.class) {
			return cursor.getLong(index);
		} else if (t == short.class || t == Short.class) {
			return cursor.getShort(index);
		} else if (t == byte.class || t == Byte.class) {
			return (byte) cursor.getInt(index);
		} else if (t == boolean.class || t == Boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (t == char.class || t == Character.class) {
			return (char) cursor.getInt(index);
		} else if (t == float.class || t == Float.class) {
			return cursor.getFloat(index);
		}
		return cursor.getDouble(index);
	}

	/**
	 * 该类及父类里声明的、可存入一列的字段（跳过 static 和 transient）
	 */
	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
						|| !isColumnType(field.getType())) {
					continue;
				}
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static boolean isColumnType(Class<?> t) {
		return t == String.class || t.isPrimitive() || t == Integer.class || t == Long.class || t == Short.class
				|| t == Byte.class || t == Boolean.class || t == Character.class || t == Float.class
				|| t == Double.class;
	}

	private static boolean isId(Field field) {
		return field.isAnnotationPresent(Id.class) || field.getName().equals("id") || field.getName().equals("_id");
	}

	private static boolean isAutoId(Field field) {
		Class<?> t = field.getType();
		return isId(field) && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
	}
}
