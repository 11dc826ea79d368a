/*
 * Stores and reads single values in the application's SharedPreferences. It picks the typed setter
 * or getter from the runtime class of the value or of the default, and handles only String,
 * Integer, Boolean, Float and Long.
 */
package com.dorromex.wzhr.Utils;

import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static SharedPreferences sharedPreferences = MyApplication.getmSharedpreferences();

    public static void put(String name, Object obj) {
        String type = obj.getClass().getSimpleName();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(type)) {
            editor.putString(name, (String) obj);
        } else if ("Integer".equals(type)) {
            editor.putInt(name, (Integer) obj);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(name, (Boolean) obj);
        } else if ("Float".equals(type)) {
            editor.putFloat(name, (Float) obj);
        } else if ("Long".equals(type)) {
            editor.putLong(name, (Long) obj);
        }
        // commit writes synchronously. It runs even when the value's type matched none of the
        // branches, in which case nothing is stored; a null obj throws at getClass before reaching
        // this point.
        editor.commit();

    }


    /**
     * The default fixes the type that is read back, so get("n", 0) returns an Integer; any other
     * default type returns null.
     */
    public static Object get(String name, Object def) {
        String type = def.getClass().getSimpleName();
        if ("String".equals(type)) {
            return sharedPreferences.getString(name, (String) def);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(name, (Integer) def);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(name, (Boolean) def);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(name, (Float) def);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(name, (Long) def);
        }
        return null;

    }

}
