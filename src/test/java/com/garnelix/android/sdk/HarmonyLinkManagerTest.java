/*
 * Registers one hub in the discovery's static list and starts the manager as a Robolectric
 * service. It discovers and pairs the hub, sends a key press and release, and tunes a channel by
 * name after mapping that name to number 1. The hub keeps the commands it receives, and the test
 * reads them back to check their order.
 */
package com.garnelix.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnelix.android.sdk.b.HubDiscovery;
import com.garnelix.android.sdk.d.InternalHarmonyLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HarmonyLinkManagerTest {

    @After
    public void tearDown() {
        // The hub list is static, so it is emptied after each test to keep a hub from carrying
        // over into the next one.
        HubDiscovery.HUBS.clear();
    }

    @Test
    public void pairedHubReceivesKeyPressAndChannel() {
        InternalHarmonyLink hub = new InternalHarmonyLink("viewer@example.com", "Salon", "hub-1", 0);
        HubDiscovery.HUBS.add(hub);
        HarmonyLinkManager manager = Robolectric.buildService(HarmonyLinkManager.class).create().get();
        manager.initialize();
        manager.startHarmonyLinkDiscovery();
        assertEquals("Salon", manager.harmonyLinkList().get(0).getHarmonyLinkName());

        // Pairing with an empty string as the second argument must report true. The looper is then
        // idled so that posted pairing work can finish before commands are sent.
        assertTrue(manager.pairWithHarmonyLinkDevice(manager.harmonyLinkList().get(0), ""));
        shadowOf(Looper.getMainLooper()).idle();

        manager.startHarmonyCommand(new HarmonyCommand("Volume +", "VolumeUp"));
        manager.stopHarmonyCommand(new HarmonyCommand("Volume +", "VolumeUp"));
        assertTrue(manager.setChannelMappingWithChannelName("TF1", "1"));
        assertTrue(manager.tuneToChannelWithChannelName("TF1"));

        // Holds may repeat between press and release, as for a key kept down.
        List<String> sent = hub.getSentCommands();
        // The first entry must be the press, and the last two must be the release and the mapped
        // channel number, whatever count of entries lies between.
        assertEquals("ir press VolumeUp", sent.get(0));
        assertEquals(Arrays.asList("ir release VolumeUp", "channel 1"), sent.subList(sent.size() - 2, sent.size()));
    }
}
