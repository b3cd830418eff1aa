/*
 * Boots Main in a headless emulator and waits for the menu to become current. It then checks three
 * things: painted pixel colours, which row each key press selects, and that the select keys end
 * the MIDlet only on the last row.
 */
import static org.junit.Assert.*;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class MenuTest {
    Menu menu;

    @Before
    public void start() throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        // The system class loader makes the Main and Menu classes seen here the same ones the
        // emulator runs.
        Headless.main(new String[] {"--appclassloader", "system", "Main"});
        // The display shows the menu once the host's event thread has run setCurrent.
        Display display = Display.getDisplay(Main.midlet);
        // Waits at most 100 × 20 ms, or 2 s; if nothing appears, menu stays null and the tests
        // fail.
        for (int i = 0; i < 100 && display.getCurrent() == null; i++) {
            Thread.sleep(20);
        }
        menu = (Menu) display.getCurrent();
    }

    int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so colours compare as 0xRRGGBB.
        return pixel[0] & 0xffffff;
    }

    @Test
    public void startShowsMenuWithFirstRowSelected() throws Exception {
        Image image = Image.createImage(menu.width, menu.height);
        // Painted twice: a repaint must draw the rows where the first paint did. Painted on the
        // host's event thread, where the host paints the menu too, so the two paints don't mix.
        FutureTask<Object> paint = new FutureTask<Object>(() -> {
            menu.paint(image.getGraphics());
            menu.paint(image.getGraphics());
        }, null);
        Display.getDisplay(Main.midlet).callSerially(paint);
        paint.get(2, TimeUnit.SECONDS);
        int rowHeight = menu.font.getHeight();
        assertEquals(0x000000, rgb(image, 0, 0));
        assertEquals(0x000000, rgb(image, menu.width - 1, menu.height - 1));
        assertEquals(0xc8c8c8, rgb(image, 2, 30));
        // The first row is selected, so y 51, just below the 50 passed by Main, has the lighter
        // colour, while one and two font heights lower do not.
        assertEquals(0xe6e6e6, rgb(image, 2, 51));
        assertEquals(0xc8c8c8, rgb(image, 2, 51 + rowHeight));
        assertEquals(0xc8c8c8, rgb(image, 2, 51 + 2 * rowHeight));
    }

    @Test
    public void keysMoveAndWrap() {
        int down = menu.getKeyCode(Canvas.DOWN), up = menu.getKeyCode(Canvas.UP);
        // Trace from row 0: 8→1, DOWN→2, 8 wraps to 0, UP wraps to 2, 2→1, UP→0, 2 wraps to 2,
        // DOWN wraps to 0.
        int[] keys = {Canvas.KEY_NUM8, down, Canvas.KEY_NUM8, up, Canvas.KEY_NUM2, up, Canvas.KEY_NUM2, down};
        int[] rows = {1, 2, 0, 2, 1, 0, 2, 0};
        for (int i = 0; i < keys.length; i++) {
            menu.keyPressed(keys[i]);
            assertEquals("press " + i, rows[i], menu.selected);
        }
    }

    void assertExitsOnLastRowOnly(int key) {
        menu.keyPressed(key);
        // On row 0 the key keeps the MIDlet alive; KEY_NUM2 then wraps to the Exit row, where the
        // same key ends it.
        assertNotNull(MIDletBridge.getMIDletContext(Main.midlet));
        menu.keyPressed(Canvas.KEY_NUM2);
        menu.keyPressed(key);
        assertNull(MIDletBridge.getMIDletContext(Main.midlet));
    }

    @Test
    public void fiveOrFireExitsOnLastRowOnly() throws InterruptedException {
        assertExitsOnLastRowOnly(Canvas.KEY_NUM5);
        // Boots a fresh MIDlet, since the first check destroyed it.
        start();
        assertExitsOnLastRowOnly(menu.getKeyCode(Canvas.FIRE));
    }
}
