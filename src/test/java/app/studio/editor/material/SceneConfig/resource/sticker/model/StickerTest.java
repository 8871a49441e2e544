package app.studio.editor.material.SceneConfig.resource.sticker.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home.main.ui.unlock.store.UnlockedStickers;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    private static Sticker sticker(String id, int price) {
        return new Sticker(id, 1, "topic", 0, "author", "title", "des", "", "", false, "", StickerType.NORMAL, price, 0, "", 0);
    }

    @Test
    public void paidStickerStaysLockedUntilItsIdIsUnlocked() {
        assertTrue(sticker("free", 0).isUnlocked());
        assertFalse(sticker("s1", 3).isUnlocked());

        UnlockedStickers.markUnlocked("s1");
        assertTrue(sticker("s1", 3).isUnlocked());
        assertFalse(sticker("s2", 3).isUnlocked());
    }
}
