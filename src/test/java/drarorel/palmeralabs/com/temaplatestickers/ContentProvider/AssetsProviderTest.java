/*
 * Checks AssetsProvider through the content resolver against the bundled database. A path returns
 * the file_name values of rows matching both the type and the parent.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetsProviderTest {

    private static List<String> names(String path) {
        // The URI is BuildConfig.CONTENT_PROVIDER_URI plus the path, so the resolver reaches the
        // provider under this app's authority.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + path), null, null, null, null);
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE)));
        }
        return names;
    }

    @Test
    public void answersFilesAndFoldersByParent() {
        // No sort order is passed, so these lists expect the rows in the order the table returns
        // them.
        assertEquals(List.of("sticker_1.png", "sticker_2.png"), names("files"));
        assertEquals(List.of("hair", "beard", "moustache"), names("folders"));
        assertEquals(List.of("hair_1.png", "hair_2.png"), names("hair/files"));
        // "hair" has files but no subfolders, so the result is an empty list, not an error.
        assertEquals(List.of(), names("hair/folders"));
    }
}
