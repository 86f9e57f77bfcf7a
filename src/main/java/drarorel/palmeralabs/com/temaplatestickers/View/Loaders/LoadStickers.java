/*
 * Background loader that lists this app's own sticker collections by querying its own content
 * provider. load_folders probes the provider's files and stickers/files paths, then each folder
 * named by the folders path, and records a display name and a URI for each one that returns rows.
 * loadInBackground appends these to PLApplication's global lists and returns them in a map under
 * "folder" and "uri", caching the result for later loads on the same instance.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {

    Context mContext;
    private ArrayList<String> folders_list = new ArrayList<>();
    private ArrayList<String> uri_content_list = new ArrayList<>();


    private HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();


    public LoadStickers(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public HashMap<String, ArrayList<String>>  loadInBackground() {

        // Once a scan has found anything, the provider queries are skipped. A scan that found
        // nothing is repeated on every load.
        if (folders_list.size()>0)
        {
            return map;
        }

        load_folders();

        PLApplication.folders_list.addAll(folders_list);
        PLApplication.uri_content_list.addAll(uri_content_list);

        map.put("folder", folders_list);
        map.put("uri", uri_content_list);

        return map;

    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
    }


    public void  load_folders() {

        System.out.println("BuildConfig.CONTENT_PROVIDER_URI________________________---"+BuildConfig.CONTENT_PROVIDER_URI);
        ContentResolver contentResolver = PLApplication.getAppContext().getContentResolver();

        // This is the root files path of this app's provider. When it has rows, it is listed under
        // the app_name string.
        Cursor filesCursor = contentResolver.query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + DataBaseModel.TABLE_FILES), null, null, null, null);

        if (filesCursor.getCount() > 0) {
            folders_list.add(PLApplication.getStringPL(R.string.app_name));
            uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI + DataBaseModel.TABLE_FILES);
        }
        filesCursor.close();

        //valida si esta creado el folder de stickers
        Cursor cursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "stickers/" + DataBaseModel.TABLE_FILES), null, null, null, null);

        // This entry is listed under the gccl_app_name string rather than the app's name.
        if (cursor != null && cursor.getCount() > 0) {

            folders_list.add(PLApplication.getStringPL(R.string.gccl_app_name));
            uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI + "stickers/" + DataBaseModel.TABLE_FILES);
        }
        if (cursor != null) cursor.close();

        // Each folder row's file_name is probed at <base><name>/files, and it is listed only if
        // that query returns rows, so empty folders are left out.
        cursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "folders"), null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {

            int indexColumn = cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
            // getCount() > 0 ensures moveToFirst lands on a row, so the do-while reads the first
            // row before it advances.
            cursor.moveToFirst();
            do {
                String name_folder = cursor.getString(indexColumn);
                Cursor folderCursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + name_folder + "/" + DataBaseModel.TABLE_FILES), null, null, null, null);

                if (folderCursor != null && folderCursor.getCount() > 0) {

                    folders_list.add(name_folder);
                    uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI + name_folder + "/" + DataBaseModel.TABLE_FILES);

                }
                if (folderCursor != null) folderCursor.close();

            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();

    }

}
