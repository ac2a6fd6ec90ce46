/*
 * Robolectric tests for the TypedHolder constructors that wrap platform objects: a ContentInfo
 * builder, a ContentProviderClient, input content from a uri, text views and a menu presenter.
 * Each constructor decides what payload holds, and several tests cast payload back to that type,
 * so changing it breaks them. The provider test registers FontsProvider under fonts.test and fills
 * it before the holder is made.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.b;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.stubs.FontsProvider;

@RunWith(RobolectricTestRunner.class)
public class PlatformWrappersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void buildsContentInfo() {
        Bundle extras = new Bundle();
        extras.putInt("n", 1);
        Uri link = Uri.parse("https://example.com");
        TypedHolder holder = new TypedHolder(ClipData.newPlainText("label", "text"), ContentInfo.SOURCE_CLIPBOARD);
        holder.applyExtras(extras);
        holder.setContentUri(link);
        // setContentSource is given a flag constant, and the assertions find it in getFlags, while
        // getSource keeps the value passed to the constructor.
        holder.setContentSource(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        ContentInfo info = holder.buildContentInfo().content.info;
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals(link, info.getLinkUri());
        assertEquals(1, info.getExtras().getInt("n"));
    }

    @Test
    public void queriesTheProviderAndReleasesIt() {
        // Both the inserts below and the holder's client reach this provider through the authority
        // fonts.test.
        Robolectric.setupContentProvider(FontsProvider.class, "fonts.test");
        Uri uri = Uri.parse("content://fonts.test/list");
        for (String query : new String[] {"serif", "mono"}) {
            ContentValues row = new ContentValues();
            row.put("query", query);
            // file_id is the query's length, so the serif row holds 5 and the mono row 4.
            row.put("file_id", query.length());
            app.getContentResolver().insert(uri, row);
        }
        TypedHolder holder = new TypedHolder(app, uri);
        // FontsProvider throws for any selection except "query = ?", so this passing shows
        // queryProvider uses it with the last array as arguments; only the mono row matches.
        try (Cursor cursor = holder.queryProvider(uri, new String[] {"file_id"}, new String[] {"mono"})) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(4, cursor.getInt(0));
        }
        holder.close();
        // close must release the ContentProviderClient kept in payload.
        assertTrue(shadowOf((ContentProviderClient) holder.payload).isReleased());

        // No provider answers this authority, so queryProvider returns null and close must still
        // not throw.
        TypedHolder none = new TypedHolder(app, Uri.parse("content://no.provider/list"));
        assertNull(none.queryProvider(uri, new String[] {"file_id"}, new String[] {"mono"}));
        none.close();
    }

    @Test
    public void wrapsInputContentFromContentUrisOnly() {
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});
        Uri content = Uri.parse("content://images/1");
        TypedHolder holder = new TypedHolder(content, description, null);
        assertEquals(content, ((PlatformInputContent) holder.payload).info.getContentUri());
        // Only a content uri is accepted; a file uri throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> new TypedHolder(Uri.parse("file:///sdcard/1.png"), description, null));
    }

    @Test
    public void textViewsMustNotBeNull() {
        // A null view throws NullPointerException with a message naming the parameter.
        NullPointerException e = assertThrows(NullPointerException.class, () -> new TypedHolder((TextView) null));
        assertEquals("textView cannot be null", e.getMessage());
        e = assertThrows(NullPointerException.class, () -> new TypedHolder((EditText) null));
        assertEquals("editText cannot be null", e.getMessage());
    }

    @Test
    public void submenuClosesItsRootAndAsksTheCallback() {
        List<MenuGroup> told = new ArrayList<>();
        // A one-element array lets the anonymous callback read a value the test can change.
        boolean[] current = {true};
        b presenter = new b();
        presenter.menu = new MenuGroup();
        presenter.callback = new MenuCallback() {
            @Override
            public void onCloseMenu(MenuGroup menu, boolean allMenusAreClosing) {
                told.add(menu);
            }

            @Override
            public boolean onOpenSubMenu(MenuGroup menu) {
                return current[0];
            }
        };
        // sub sits two submenu levels under presenter.menu, and closing it must close that root
        // menu.
        SubMenuGroup sub = new SubMenuGroup(new SubMenuGroup(presenter.menu, new RoboMenuItem()), new RoboMenuItem());
        TypedHolder holder = new TypedHolder(0, presenter);
        holder.onCloseMenu(sub, true);
        assertTrue(presenter.menu.closed);
        // The callback is told about the menu passed in, sub, not the root.
        assertEquals(List.of(sub), told);

        // The root menu is answered false although the callback would return true.
        assertFalse(holder.onOpenSubMenu(presenter.menu));
        assertTrue(holder.onOpenSubMenu(sub));
        presenter.callback = null;
        // With no callback, opening a submenu gives false.
        assertFalse(holder.onOpenSubMenu(sub));
    }
}
