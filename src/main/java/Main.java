/*
 * Shows a three-row Menu when started and keeps the running instance in a static field.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {
    /**
     * Set by startApp; the tests read it to reach the display.
     */
    static Main midlet;

    public void startApp() {
        midlet = this;
        Display.getDisplay(this).setCurrent(new Menu(new String[] {"Item 1", "Item 2", "Exit"}, 50));
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void exitMIDlet() {
        destroyApp(true);
        notifyDestroyed();
    }
}
