/*
 * Tests how DataBaseModel fills the files table: from the bundled SQL file named by FILE_DB, or by
 * walking the assets when that file is missing. It also checks that the table is only rebuilt when
 * the stored version is below BuildConfig.DATABASE_VERSION. Each row's uri column holds the full
 * content URI, and folder URIs end in "/".
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseModelTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static long rows(SQLiteDatabase db) {
        return DatabaseUtils.queryNumEntries(db, DataBaseModel.TABLE_FILES);
    }

    private static String typeOf(SQLiteDatabase db, String path) {
        // LIMIT 1 returns the type of the first row whose uri matches.
        return DatabaseUtils.stringForQuery(db, "SELECT type FROM files WHERE uri = ? LIMIT 1",
                new String[]{BuildConfig.CONTENT_PROVIDER_URI + path});
    }

    @Test
    public void indexesTheBundledSqlFile() {
        SQLiteDatabase db = DataBaseModel.newInstance(context).getReadableDatabase();

        // The bundled SQL file yields 10 rows.
        assertEquals(10, rows(db));
        assertEquals("folder", typeOf(db, "hair/"));
        assertEquals("file", typeOf(db, "hair/hair_1.png"));
    }

    @Test
    public void walksTheAssetsWithoutTheSqlFile() {
        String bundled = DataBaseModel.FILE_DB;
        // FILE_DB is a mutable static, so pointing it at a name not among the assets forces the
        // fallback walk. The finally block restores it so later tests get the bundled file again.
        DataBaseModel.FILE_DB = "missing.sql";
        try {
            SQLiteDatabase db = DataBaseModel.newInstance(context).getReadableDatabase();

            assertEquals("file", typeOf(db, "hair/hair_1.png"));
            // The walk indexes every asset, including the SQL file itself, as a file row.
            assertEquals("file", typeOf(db, "stickers.sql"));
        } finally {
            DataBaseModel.FILE_DB = bundled;
        }
    }

    @Test
    public void rebuildsOnlyForANewVersion() {
        SQLiteDatabase db = DataBaseModel.newInstance(context).getWritableDatabase();
        db.delete(DataBaseModel.TABLE_FILES, null, null);
        db.close();
        // Reopening at the same version leaves the emptied table untouched, which is why 0 rows
        // are seen.
        db = DataBaseModel.newInstance(context).getWritableDatabase();
        assertEquals(0, rows(db));

        // Lowering the stored version makes the next open take the upgrade path, which refills the
        // table with the bundled 10 rows.
        db.setVersion(BuildConfig.DATABASE_VERSION - 1);
        db.close();
        assertEquals(10, rows(DataBaseModel.newInstance(context).getReadableDatabase()));
    }
}
