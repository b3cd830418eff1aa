/*
 * Draws a full-screen list menu over a gray, shaded background and moves a highlight through it
 * with the keys. The constructor copies the labels into items and records the screen size. paint
 * lays the rows out one font height apart from topY. keyPressed changes selected, wraps it at both
 * ends and repaints, and fire on the last row exits through Main.midlet.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Menu extends Canvas {
    int width, height;
    int topY;
    int selected = 0;
    Vector items = new Vector();
    int rowY = 50; Font font = Font.getDefaultFont();

    /**
     * Width and height are read once, after full-screen mode is set, so paint uses those
     * dimensions.
     */
    public Menu(String[] buttons, int top) {
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
        topY = top;
        for (int i = 0; i < buttons.length; i++) {
            items.addElement(buttons[i]);
        }
    }

    public void paint (Graphics g) {
        // Reset on each paint so rows start at topY again rather than below the last row of the
        // previous frame.
        rowY = topY;
        // the background
        g.setColor (200, 200, 200);
        g.fillRect (0, 0, width, height);
        g.setColor (150, 150, 150);
        // Each circle is drawn three times from 45 degrees, with spans of 360, 180 and 90 in
        // darker grays, which layers shaded sectors.
        g.fillArc (15, 15, 60, 60, 45, 360);
        g.fillArc (60, 90, 60, 60, 45, 360);
        g.fillArc (160, 70, 20, 20, 45, 360);
        g.setColor (130, 130, 130);
        g.fillArc (15, 15, 60, 60, 45, 180);
        g.fillArc (60, 90, 60, 60, 45, 180);
        g.fillArc (160, 70, 20, 20, 45, 180);
        g.setColor (110, 110, 110);
        g.fillArc (15, 15, 60, 60, 45, 90);
        g.fillArc (60, 90, 60, 60, 45, 90);
        g.fillArc (160, 70, 20, 20, 45, 90);
        // the border
        g.setColor (0, 0, 0);
        g.drawRect (0, 0, width-1, height-1);

        // drawing the texts
        for (int i = 0; i < items.size(); i++) {
            g.drawString("" + items.elementAt(i), width / 2, rowY, Graphics.TOP | Graphics.HCENTER);
            if (selected == i) {
                g.drawLine(1, rowY, width-1, rowY);
                g.drawLine(1, rowY + font.getHeight(), width-1, rowY + font.getHeight());
                g.setColor(230, 230, 230);
                // The fill covers the label just drawn, so the label is redrawn on top in blue,
                // then black is restored for the rows that follow.
                g.fillRect(1, rowY + 1, width-2, font.getHeight()-1);
                g.setColor(30, 10, 200);
                g.drawString("" + items.elementAt(i), width / 2, rowY, Graphics.TOP | Graphics.HCENTER);
                g.setColor(0, 0, 0);
            }

            rowY += font.getHeight();
        }
    }

    public void keyRepeated (int keyCode) {
    }

    public void keyPressed (int keyCode) {
        // Only the last row reacts to fire.
        if ((getGameAction(keyCode) == FIRE || keyCode == KEY_NUM5) && selected == items.size()-1) {
            Main.midlet.exitMIDlet();
        }
        if ((getGameAction(keyCode) == UP || keyCode == KEY_NUM2) && selected >= 0) {
            selected--;
            repaint();
        }
        // With three items, down on row 2 moves selected to 3 and the next check wraps it to 0. Up
        // from 0 goes to -1, which the last check wraps to 2.
        if ((getGameAction(keyCode) == DOWN || keyCode == KEY_NUM8) && selected < items.size()) {
            selected++;
            repaint();
        }
        if ((getGameAction(keyCode) == DOWN || keyCode == KEY_NUM8) && selected == items.size()) {
            selected = 0;
            repaint();
        }
        if ((getGameAction(keyCode) == UP || keyCode == KEY_NUM2) && selected < 0) {
            selected = items.size()-1;
            repaint();
        }
    }
}
