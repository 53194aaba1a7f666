/*
 * Static helpers over three SharedPreferences files: "OUT_CLEAR" for values that clearValues
 * wipes, "OUT_NOCLEAR" for values kept across that wipe, and "HashSet" for string sets. Put and
 * get pick the typed call from the runtime class of the value or default, so a value must be read
 * back with a default of the same type.
 */
package com.melriza.lib_base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashSet;
import java.util.Set;

public class PrefsUtil {
	//写入配置信息
	public static void putValue(Context context,String key,Object value)
	{
		// value must be non-null since getClass is called on it; a type outside String, Integer,
		// Boolean, Float and Long, e.g. a Double, matches no branch and the commit writes no
		// change.
		String type=value.getClass().getSimpleName();
		SharedPreferences sdf=context.getSharedPreferences("OUT_CLEAR",
				Context.MODE_PRIVATE);
		Editor et=sdf.edit();
		if("String".equals(type))
		{
			et.putString(key, (String)value);
		}
		else if("Integer".equals(type))
		{
			et.putInt(key, (Integer)value);
		}
		else if("Boolean".equals(type))
		{
			et.putBoolean(key, (Boolean)value);
		}
		else if("Float".equals(type))
		{
			et.putFloat(key, (Float)value);
		}
		else if("Long".equals(type))
		{
			et.putLong(key, (Long)value);
		}
		// commit writes synchronously and its boolean result is dropped.
		et.commit();
	}
	//获取配置信息
	public static Object getValue(Context context,String key,Object dValue)
	{
		// The default's type picks the getter: getValue(ctx, "k", 0) boxes 0 to Integer and calls
		// getInt. Reading a key stored as another type makes SharedPreferences throw
		// ClassCastException, and an unsupported default type returns null.
		String type=dValue.getClass().getSimpleName();
		SharedPreferences sdf=context.getSharedPreferences("OUT_CLEAR",
				Context.MODE_PRIVATE);
		if("String".equals(type))
		{
			return sdf.getString(key, (String)dValue);
		}
		else if("Integer".equals(type))
		{
			return sdf.getInt(key, (Integer)dValue);
		}
		else if("Boolean".equals(type))
		{
			return sdf.getBoolean(key, (Boolean)dValue);
		}
		else if("Float".equals(type))
		{
			return sdf.getFloat(key, (Float)dValue);
		}
		else if("Long".equals(type))
		{
			return sdf.getLong(key, (Long)dValue);
		}
		return null;
		
	}
    //清空配置信息
	public static void clearValues(Context context )
	{
		SharedPreferences sdf=context.getSharedPreferences("OUT_CLEAR",
				Context.MODE_PRIVATE);
		Editor et=sdf.edit();
		// Only "OUT_CLEAR" is emptied; "OUT_NOCLEAR" and "HashSet" keep their entries.
		et.clear().commit();
	}
	
	//写入无须清空的配置信息
	public static void putNoClearValue(Context context,String key,Object value)
	{
		String type=value.getClass().getSimpleName();
		SharedPreferences sdf=context.getSharedPreferences("OUT_NOCLEAR",
				Context.MODE_PRIVATE);
		Editor et=sdf.edit();
		if("String".equals(type))
		{
			et.putString(key, (String)value);
		}
		else if("Integer".equals(type))
		{
			et.putInt(key, (Integer)value);
		}
		else if("Boolean".equals(type))
		{
			et.putBoolean(key, (Boolean)value);
		}
		else if("Float".equals(type))
		{
			et.putFloat(key, (Float)value);
		}
		else if("Long".equals(type))
		{
			et.putLong(key, (Long)value);
		}
		et.commit();
	}
	//获取无须清空的配置信息
	public static Object getNoClearValue(Context context,String key,Object dValue)
	{
		String type=dValue.getClass().getSimpleName();
		SharedPreferences sdf=context.getSharedPreferences("OUT_NOCLEAR",
				Context.MODE_PRIVATE);
		if("String".equals(type))
		{
			return sdf.getString(key, (String)dValue);
		}
		else if("Integer".equals(type))
		{
			return sdf.getInt(key, (Integer)dValue);
		}
		else if("Boolean".equals(type))
		{
			return sdf.getBoolean(key, (Boolean)dValue);
		}
		else if("Float".equals(type))
		{
			return sdf.getFloat(key, (Float)dValue);
		}
		else if("Long".equals(type))
		{
			return sdf.getLong(key, (Long)dValue);
		}
		return null;
		
	}
	
	/**
	 * 用写入HashSet
	 */
	 public static void putStringSet(Context context,String key,Set values)
		{
			SharedPreferences sdf=context.getSharedPreferences("HashSet",
					Context.MODE_PRIVATE);
			Editor et=sdf.edit();
			et.putStringSet(key, values);
			et.commit();
		}
	/**
	 * HashSet读取
	 */
	 public static Set getStringSet(Context context,String key)
		{
			SharedPreferences sdf=context.getSharedPreferences("HashSet",
					Context.MODE_PRIVATE);
				// Copies the stored set into a new HashSet so the caller can change it without
				// touching the set SharedPreferences holds; a missing key gives an empty set.
				return new HashSet(sdf.getStringSet(key, new HashSet()));
		}
}
