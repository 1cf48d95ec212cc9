// Stand-in for LitePal, which no registry serves here: reads back saved rows, oldest first.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class LitePal {

    /**
     * This stub leaves each model's id unset; LitePal fills it from the stored row.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        SQLiteDatabase db = LitePalSupport.open(modelClass);
        Cursor cursor = db.query(modelClass.getSimpleName(), null, null, null, null, null, "rowid");
        Field[] fields = LitePalSupport.columns(modelClass);
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : fields) {
                    long value = cursor.getLong(cursor.getColumnIndexOrThrow(field.getName()));
                    field.set(model, field.getType() == int.class ? (Object) (int) value : value);
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
            db.close();
        }
        return models;
    }
}
