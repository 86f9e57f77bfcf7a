/*
 * Calls the two loaders' loadInBackground directly against the shared database. LoadStickers must
 * list this app's top-level files first, then each folder that has files, without duplicating
 * entries in PLApplication's lists when run twice. It must also close every cursor it queries.
 * LoadContentStickers must list the sticker folders of other installed packages found through
 * their providers, and skip this app's own provider. Rows inserted by one test stay in the
 * database, so each test adds only the rows it checks.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProvider;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    private static final String URI = BuildConfig.CONTENT_PROVIDER_URI;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearSharedLists() {
        // These lists are static and are appended by the loaders, so entries from one test would
        // otherwise carry into the next.
        PLApplication.folders_list.clear();
        PLApplication.uri_content_list.clear();
    }

    private void insert(String name, String type, String parent) {
        // The uri is URI + parent + "/" + name, so a top-level row such as "empty" gets URI +
        // "/empty".
        DataBaseModel.newInstance(context).getWritableDatabase().execSQL(
                "INSERT INTO files (file_name, type, parent, uri) VALUES (?, ?, ?, ?)",
                new Object[]{name, type, parent, URI + parent + "/" + name});
    }

    @Test
    public void loadStickersListsTheFoldersThatHaveFilesOnce() {
        // A top-level folder with no files must not appear in the result.
        insert("empty", "folder", "");
        LoadStickers loader = new LoadStickers(context);

        HashMap<String, ArrayList<String>> map = loader.loadInBackground();
        // The second run goes to the shared lists, and the asserts below prove it added nothing.
        loader.loadInBackground();

        // This app's top-level files are listed under the app_name string, with URI + "files".
        List<String> folders = List.of(context.getString(R.string.app_name), "hair", "beard", "moustache");
        List<String> uris = List.of(URI + "files", URI + "hair/files", URI + "beard/files", URI + "moustache/files");
        assertEquals(folders, map.get("folder"));
        assertEquals(uris, map.get("uri"));
        assertEquals(folders, PLApplication.folders_list);
        assertEquals(uris, PLApplication.uri_content_list);

        // A file under parent "stickers" makes LoadStickers add an entry labelled gccl_app_name at
        // index 1, pointing at "stickers/files".
        insert("mine.png", "file", "stickers");
        map = new LoadStickers(context).loadInBackground();
        assertEquals(context.getString(R.string.gccl_app_name), map.get("folder").get(1));
        assertEquals(URI + "stickers/files", map.get("uri").get(1));
    }

    /** Keeps each cursor it hands out, so a test can see whether the loader closed it. */
    public static class RecordingProvider extends AssetsProvider {
        /**
         * The list is static because Robolectric creates the provider instance itself. It is
         * cleared at the start of the test that uses it.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void loadStickersClosesEveryCursor() {
        RecordingProvider.cursors.clear();
        // Registers the recording subclass under this app's own authority, so every query the
        // loader makes returns a recorded cursor.
        Robolectric.setupContentProvider(RecordingProvider.class, Uri.parse(URI).getAuthority());

        new LoadStickers(context).loadInBackground();

        // files, stickers/files, folders, then hair, beard and moustache
        assertEquals(6, RecordingProvider.cursors.size());
        for (Cursor cursor : RecordingProvider.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void loadContentStickersListsOtherAppsButNotThisOne() {
        // The other app's provider below is the same AssetsProvider class on the same database, so
        // it also sees this "cats" folder under "stickers".
        insert("cats", "folder", "stickers");
        String authority = "palmeralabs.template.com.ContentProvider.AssetsProvider.other";
        Robolectric.setupContentProvider(AssetsProvider.class, authority);
        ProviderInfo provider = new ProviderInfo();
        provider.authority = authority;
        PackageInfo other = new PackageInfo();
        other.packageName = "com.palmeralabs.other";
        other.providers = new ProviderInfo[]{provider};
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // The loader reports the package's label as the first folder name, so the test sets a
        // fixed label for it.
        other.applicationInfo.nonLocalizedLabel = "Other Stickers";
        // Adds the package and its provider to the shadow package manager, where the loader finds
        // it.
        shadowOf(context.getPackageManager()).installPackage(other);

        HashMap<String, ArrayList<String>> map = new LoadContentStickers(context).loadInBackground();

        // Only the other package appears: its label with its "files" URI, then its "cats" folder
        // from "stickers". This app's own folders are absent even though its provider is
        // registered too.
        assertEquals(List.of("Other Stickers", "cats"), map.get("folder"));
        assertEquals(List.of("content://" + authority + "/files", "content://" + authority + "/cats/files"), map.get("uri"));
        // LoadContentStickers also appends what it finds to the shared folders list.
        assertEquals(map.get("folder"), PLApplication.folders_list);
    }
}
