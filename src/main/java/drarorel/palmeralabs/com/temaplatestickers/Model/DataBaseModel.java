/*
 * SQLite helper that keeps one files table describing sticker assets. Each row is a folder or a
 * file, with its name, its parent folder's name and a content URI under this build's provider.
 * When the database is created, or its version changes, the table is dropped and recreated. It is
 * then filled by running the bundled stickers.sql script from the assets when that can be read, or
 * otherwise by walking the asset tree recursively.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

public class DataBaseModel extends SQLiteOpenHelper {
    public static final String COLUMN_URI = "uri";
    public static final String TABLE_FILES = "files";
    public static final String COLUMN_ID_ROW = "_id";
    public static final String COLUMN_NAME_FILE = "file_name";
    public static final String COLUMN_PARENT = "parent";
    public static final String COLUMN_TYPE_FILE = "type";
    public static String FILE_DB = "stickers.sql";
    private static String DATABASE_NAME = "stickers.db";
    private final String DROP_TABLE_FILES = "DROP TABLE IF EXISTS \"files\";";
    private final String CREATE_TABLE_FILES = "CREATE TABLE `files` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`file_name` TEXT,`type` TEXT,`parent` TEXT,`uri` TEXT);";
    private Context context;
    /**
     * Instances come only from newInstance. BuildConfig.DATABASE_VERSION sets the version, so
     * raising it triggers onUpgrade.
     */
    private DataBaseModel(Context context) {
        super(context, DATABASE_NAME, null, BuildConfig.DATABASE_VERSION);
        this.context = context;
    }

    public static DataBaseModel newInstance(Context context) {
        return new DataBaseModel(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Dropping the table first lets onUpgrade reuse this method to rebuild from scratch.
        db.execSQL(DROP_TABLE_FILES);
        db.execSQL(CREATE_TABLE_FILES);
        // The script is read here only to test that it exists; readSQLFile reads it a second time.
        if(loadDataFromAsset(FILE_DB)!=null)
        {
            Log.d("INIT DB","init");

            readSQLFile(db);
        }
        else
          readAssets("","",db);
    }


    // Called during an upgrade of the database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every row and rebuilds the table from the assets.
        if (oldVersion != newVersion) {
            onCreate(db);
        }
    }


    /**
     * Inserts one folder row for assets_path, then one file row per child, recursing into any
     * child that lists entries of its own. An empty asset directory therefore gets a file row.
     */
    private void readAssets(String assets_path, String folder_name, SQLiteDatabase database) {
        AssetManager assetManager = context.getResources().getAssets();
        String[] files = null;
        try {
            files = assetManager.list(assets_path);
            if (assets_path.length() > 0)
                assets_path += "/";

            String folder_padre = "";
            // The parent is the second-to-last path segment. For "a/b/" the split gives [a, b] and
            // the parent is "a". For "a/" or the root "" there is one segment, so the parent stays
            // empty.
            String[] rutas = assets_path.split("/");
            if (rutas.length > 1) {
                int padre_pos = rutas.length - 2;
                folder_padre = rutas[padre_pos];
            }
           database.execSQL("INSERT INTO " + TABLE_FILES + "( file_name,parent,uri,type) values(?, ?, ?, ? );",
                   new Object[]{folder_name, folder_padre, BuildConfig.CONTENT_PROVIDER_URI + assets_path, TYPE_FILE.FOLDER.getValue()});
            for (String file_name : files) {
                String file_path = "";
                // At the root no separator is added, so a top-level "x" gets the path "x" rather
                // than "/x".
                if (assets_path.length() == 0)
                    file_path = file_name;
                else
                    file_path = assets_path + file_name;
                if (assetManager.list(file_path).length > 0) {
                    readAssets(file_path, file_name, database);
                } else {
                    database.execSQL("INSERT INTO " + TABLE_FILES + "( file_name,parent,uri,type) values(?, ?, ?, ? );",
                            new Object[]{file_name, folder_name, BuildConfig.CONTENT_PROVIDER_URI + assets_path + file_name, TYPE_FILE.FILE.getValue()});
                }
            }
        } catch (IOException e) {
            // If a directory can't be listed, the walk of this level stops, and rows already
            // inserted stay.
            e.printStackTrace();
        }
    }

    private void readSQLFile(SQLiteDatabase database) {
        final String sqlScript = loadDataFromAsset(FILE_DB);

        if (sqlScript == null)
            return;

        // The script is split on semicolons and each piece runs alone. A failing statement is
        // logged and skipped, so the remaining statements still run.
        String[] queries = sqlScript.split(";");

        for(String query:queries) {
            Log.d("INIT DB",query);
            try {
                database.execSQL(query);
            }catch (Exception e){
                Log.d("queryDB", sqlScript + " Exception -> "+" Type: " + e.toString());
            }
        }
    }


    public String loadDataFromAsset(String path) {
        String content = null;
        try {

            InputStream is = context.getAssets().open(path);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            content = new String(buffer);

        } catch (IOException ex) {
            // Returns null when the asset can't be opened or read, which onCreate treats as having
            // no script.
            return null;
        }
        return content;
    }


    /**
     * These are the strings stored in the type column: FOLDER stores "folder" and FILE stores
     * "file".
     */
    public enum TYPE_FILE {
        FOLDER(0), FILE(1);

        String values = "";

        TYPE_FILE(int i) {
            switch (i) {
                case 0:
                    values = "folder";
                    break;
                case 1:
                    values = "file";
                    break;
            }
        }

        public String getValue() {
            return values;
        }
    }

}
