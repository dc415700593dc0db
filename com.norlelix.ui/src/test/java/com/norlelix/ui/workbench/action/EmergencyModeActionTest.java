/*
 * Runs EmergencyModeAction twice against a ResourceServer. After each run it checks that both the
 * window title and the shop field stored on the server changed. The shop is read from the server
 * first, so the action starts from the stored flag and the title from the stored name.
 */
package com.norlelix.ui.workbench.action;

import com.norlelix.resourcefw.asyncresources.IShop;
import com.norlelix.resourcefw.asyncresources.Shop;
import com.norlelix.resourcefw.asyncresources.listeners.operation.ResourceOperationListener;
import com.norlelix.resourcefw.creation.OperationResult;
import com.norlelix.resourcefw.service.ResourceService;
import com.norlelix.ui.login.model.LoginResult;
import com.norlelix.ui.title.ModeManager;
import com.norlelix.ui.title.TitleContext;
import com.norlelix.ui.workbench.util.CurrentShop;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.swt.widgets.Display;

import junit.framework.TestCase;
import resourceserver.ResourceServer;

/**
 * Needs a display (Xvfb on CI).
 */
public class EmergencyModeActionTest extends TestCase {

    public void testSwitchesTheModeOnTheServerAndInTheTitle() throws Exception {
        ResourceServer server = new ResourceServer(0, ResourceServer.class.getResourceAsStream("data.xml"));
        ResourceService service = ResourceService.create(server.getAddress(), server.getAddress(), "peers", "");
        try {
            Display display = Display.getDefault();
            final LinkedBlockingQueue<Boolean> read = new LinkedBlockingQueue<Boolean>();
            IShop shop = new Shop(server.getAddress() + "/shops/1");
            service.read(shop, null, new ResourceOperationListener<IShop>() {
                public void onRead(IShop resource, String include, OperationResult result) {
                    read.add(result.isSuccess());
                }
            });
            // Waits up to 10 seconds for the read; on timeout the poll gives null and the test
            // fails.
            assertTrue(read.poll(10, TimeUnit.SECONDS));
            final String[] title = new String[1];
            ModeManager.getInstance().setTitleContext(new TitleContext() {
                public String getTitle() {
                    return title[0];
                }

                public void setTitle(String value) {
                    title[0] = value;
                }
            });
            // The title starts with the shop's name and no suffix, and CurrentShop supplies the
            // shop the action toggles.
            ModeManager.getInstance().setInput(new LoginResult(shop, null));
            CurrentShop.setShop(shop);

            // The action never uses its IAction, so null works.
            new EmergencyModeAction().run(null);
            waitFor(display, title, "PepperShop - Corner Coffee [Emergency mode]");
            // The server stores the flag as the string "true".
            assertEquals("true", server.find("shop").get(0).fields.get("emergency_mode"));
            // The second run starts from the flag the first run left, and switches it back.
            new EmergencyModeAction().run(null);
            waitFor(display, title, "PepperShop - Corner Coffee");
            assertEquals("false", server.find("shop").get(0).fields.get("emergency_mode"));
        } finally {
            // Cleanup runs whether or not an assertion failed.
            service.stop();
            ResourceService.destroy();
            server.stop();
        }
    }

    /**
     * The title changes in an asyncExec runnable, which runs only while this thread dispatches
     * display events, so the wait pumps the display.
     */
    private static void waitFor(Display display, String[] title, String expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Gives up after 10 seconds; the assertion then reports the last title seen.
        while (!expected.equals(title[0]) && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                // Sleeps only when no event was pending, to avoid busy looping.
                Thread.sleep(10);
            }
        }
        assertEquals(expected, title[0]);
    }
}
