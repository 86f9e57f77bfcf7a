/*
 * Answers content queries on the files table by reading the URI path: the first segment, if there
 * are two or more, is the parent folder, and the last segment minus its final letter is the row
 * type. onCreate must run before query, because query reads the database helper it creates. Writes
 * are accepted but change nothing, and getType reports no MIME type.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.util.List;

/**
 * Serves the files table read-only. "files" and "folders" are the rows at the top level (parent
 * ''); "<name>/files" and "<name>/folders" are those whose parent is <name>. The root folder row
 * (empty file_name) is not listed.
 */
public class AssetsProvider extends ContentProvider {

    private DataBaseModel dataBaseModel;

    @Override
    public boolean onCreate() {
        dataBaseModel = DataBaseModel.newInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        // For "hair/files" the segments are ["hair", "files"], so the parent is "hair". For
        // "files" there is one segment, so the parent is "". With more than two segments only the
        // first one is used.
        String parent = segments.size() > 1 ? segments.get(0) : "";
        // "files" asks for type "file" and "folders" for type "folder" (TYPE_FILE's values).
        String last = segments.get(segments.size() - 1);
        // Dropping the last character turns "folders" into "folder" and "files" into "file". Any
        // other last segment gives a type that no row is expected to match.
        String type = last.substring(0, last.length() - 1);
        // The caller's selection and selectionArgs are ignored and replaced by this filter, with
        // type and parent bound as arguments. Only projection and sortOrder are passed through.
        return dataBaseModel.getReadableDatabase().query(DataBaseModel.TABLE_FILES, projection,
                DataBaseModel.COLUMN_TYPE_FILE + " = ? AND " + DataBaseModel.COLUMN_PARENT + " = ? AND "
                        + DataBaseModel.COLUMN_NAME_FILE + " <> ''",
                new String[]{type, parent}, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
