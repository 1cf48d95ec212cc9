// Stand-in for LitePal, which no registry serves here: a table a model class, a column a field (int or long).
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

import org.litepal.LitePalApplication;

public class LitePalSupport {

    /**
     * This stub stores only numeric fields, as INTEGER columns, and assigns no id; LitePal also
     * maps strings, booleans and dates and sets the id on save.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        SQLiteDatabase db = open(getClass());
        try {
            for (Field field : columns(getClass())) {
                values.put(field.getName(), ((Number) field.get(this)).longValue());
            }
            return db.insert(getClass().getSimpleName(), null, values) != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            db.close();
        }
    }

    public static Field[] columns(Class<?> modelClass) {
        Field[] fields = modelClass.getDeclaredFields();
        AccessibleObject.setAccessible(fields, true);
        return fields;
    }

    public static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = LitePalApplication.getContext().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        String columns = "";
        for (Field field : columns(modelClass)) {
            columns += ", " + field.getName() + " INTEGER";
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (" + columns.substring(2) + ")");
        return db;
    }
}
