package com.ldf.tele7.manager;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

/**
 * The UPnP service that TeleCommandeManager binds to look for TV sets and decoders on the
 * network; its registry's devices become remote-control mappings.
 */
public class BrowserUpnpService extends AndroidUpnpServiceImpl {
}
