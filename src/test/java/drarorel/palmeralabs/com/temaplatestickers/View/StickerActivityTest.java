/*
 * Builds StickerActivity and waits for its two loaders through Start.runLoaders, then reads the
 * list's rows. With no other sticker package installed, only LoadStickers' folders of this app are
 * expected, in its order.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import drarorel.palmeralabs.com.flavorstickers.Start;
import drarorel.palmeralabs.com.temaplatestickers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @Test
    public void showsTheFolderNamesTheLoadersReturn() throws InterruptedException {
        StickerActivity activity = Start.runLoaders(2, () -> Robolectric.buildActivity(StickerActivity.class).setup().get());

        ListView list = activity.findViewById(R.id.list);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(list.getItemAtPosition(i));
        }
        assertEquals(List.of(activity.getString(R.string.app_name), "hair", "beard", "moustache"), rows);
    }
}
