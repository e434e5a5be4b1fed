// Stand-in for a device: a Bluetooth card reader (classic Bluetooth, serial port profile) that holds a
// city transit card and relays APDUs to it. The phone sends each APDU as a frame (2-byte length, then
// the command) and the reader answers with the card's reply in a frame of the same shape; with no card
// on the reader, or a card that stopped answering, the answer is an empty frame. The reader reaches the
// card over its contactless interface, as a phone does (the tag of a devices.nfc.TransitCard).
package devices.bluetooth;

import android.nfc.Tag;

import devices.nfc.TransitCard;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CardReader {
    public final String name, address;
    private volatile Tag card;

    public CardReader(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /** Lays the card on the reader; null takes it off. */
    public void put(TransitCard card) {
        this.card = card == null ? null : card.tag();
    }

    /** Answers the phone's frames on a link (its two streams) on a thread of its own until the link ends. */
    public void serve(InputStream fromPhone, OutputStream toPhone) {
        final DataInputStream in = new DataInputStream(fromPhone);
        final DataOutputStream out = new DataOutputStream(toPhone);
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    byte[] apdu = new byte[in.readUnsignedShort()];
                    in.readFully(apdu);
                    byte[] reply = relay(apdu);
                    out.writeShort(reply.length);
                    out.write(reply);
                    out.flush();
                }
            } catch (IOException e) {
                // the link ended
            }
        }, "card reader " + name);
        thread.setDaemon(true);
        thread.start();
    }

    private byte[] relay(byte[] apdu) {
        Tag tag = card;
        if (tag == null) return new byte[0];
        try {
            return tag.getTagService().transceive(tag.getServiceHandle(), apdu, false).getResponseOrThrow();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
