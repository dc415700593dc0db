/*
 * Checks the title ModeManager writes through a TitleContext. It holds the application name alone,
 * then adds the shop's name, then an emergency-mode suffix, and goes back to the name alone when
 * the input is cleared.
 */
package com.norlelix.ui.title;

import com.norlelix.resourcefw.asyncresources.Shop;
import com.norlelix.resourcefw.service.XmlNode;
import com.norlelix.ui.login.model.LoginResult;

import java.io.ByteArrayInputStream;

import junit.framework.TestCase;

public class ModeManagerTest extends TestCase {

    public void testTitleShowsTheShopAndItsEmergencyMode() throws Exception {
        // A one-element array, so the anonymous TitleContext can write a title that the test
        // reads.
        final String[] title = new String[1];
        ModeManager.getInstance().setTitleContext(new TitleContext() {
            public String getTitle() {
                return title[0];
            }

            public void setTitle(String value) {
                title[0] = value;
            }
        });
        // Setting the context writes the title at once.
        assertEquals("PepperShop", title[0]);
        Shop shop = new Shop("http://localhost/shops/1");
        shop.load(XmlNode.parse(new ByteArrayInputStream("<shop name='Corner' emergency_mode='false'/>".getBytes())));
        ModeManager.getInstance().setInput(new LoginResult(shop, null));
        assertEquals("PepperShop - Corner", title[0]);
        shop.load(XmlNode.parse(new ByteArrayInputStream("<shop name='Corner' emergency_mode='true'/>".getBytes())));
        // Loading new fields into the shop doesn't change the title by itself; update reads the
        // shop again.
        ModeManager.getInstance().update();
        assertEquals("PepperShop - Corner [Emergency mode]", title[0]);
        ModeManager.getInstance().setInput(null);
        assertEquals("PepperShop", title[0]);
    }
}
