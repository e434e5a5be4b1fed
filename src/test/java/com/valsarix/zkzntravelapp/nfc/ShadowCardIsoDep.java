package com.valsarix.zkzntravelapp.nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.RemoteException;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

/**
 * Robolectric's IsoDep answers from a canned queue; this one carries each APDU to the tag's service,
 * as Android does, so the card stand-in answers it.
 */
@Implements(IsoDep.class)
public class ShadowCardIsoDep extends ShadowIsoDep {
    private Tag tag;

    @Implementation
    @Override
    protected void __constructor__(Tag tag) {
        this.tag = tag;
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws IOException {
        try {
            return tag.getTagService().transceive(tag.getServiceHandle(), data, false).getResponseOrThrow();
        } catch (RemoteException e) {
            throw new IOException(e);
        }
    }
}
