// Stand-in for a device: a contactless city transit card (ISO 14443-4, ISO 7816-4 e-purse) held to the
// phone. It answers the APDUs it is sent from its own state (the 0015 and 0005 files, balance, load
// counter, trade records) and reaches the app as Android hands over a card: an android.nfc.Tag whose
// tag service carries each APDU to this card. A load (INITIALIZE/CREDIT FOR LOAD) is signed with the
// load key it shares with the recharge server's stand-in.
package devices.nfc;

import android.nfc.INfcTag;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TransitCard {
    public static final String LOAD_KEY = "city-card-load-key";
    private static final String PPSE = "325041592E5359532E4444463031";
    private static final String AID = "A000000632010105";

    /** City code of the issuer (e.g. 5050) and the application serial number (20 hex digits). */
    public final String cityCode, serial;
    private int balance;
    private int counter;
    private final List<String> records = new ArrayList<>(); // newest first, 23 bytes each
    private boolean appSelected;
    private String pendingLoad; // amount(8) terminal(12) random(8) counter(4) of an initialised load
    private int answersLeft = -1;

    public TransitCard(String cityCode, String serial, int balanceFen) {
        this.cityCode = cityCode;
        this.serial = serial;
        this.balance = balanceFen;
    }

    public int balance() {
        return balance;
    }

    /** The card leaves the field after this many more answers (0: it is gone already). */
    public void leaveAfter(int answers) {
        answersLeft = answers;
    }

    /** A ride paid with the card: the fare leaves the purse and a trade record (type 06) is kept. */
    public void ride(int fareFen, String date, String time) {
        balance -= fareFen;
        records.add(0, hex(counter, 2) + "000000" + hex(fareFen, 4) + "06" + "000000000001" + date + time);
    }

    /** The tag Android delivers when this card is held to the phone. */
    public Tag tag() {
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "transceive":
                            return transceive((byte[]) args[1]);
                        case "isTagUpToDate":
                            return true;
                        case "isPresent":
                            return answersLeft != 0;
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? false : type == int.class ? 0 : null;
                    }
                });
        byte[] uid = bytes(serial.substring(12));
        return new Tag(uid, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 1, 0L, service);
    }

    private synchronized TransceiveResult transceive(byte[] apdu) {
        if (answersLeft == 0) {
            return new TransceiveResult(TransceiveResult.RESULT_TAGLOST, null);
        }
        if (answersLeft > 0) {
            answersLeft--;
        }
        return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, bytes(answer(hex(apdu))));
    }

    private String answer(String apdu) {
        if (apdu.startsWith("00A40400")) {
            String name = apdu.substring(10, 10 + 2 * Integer.parseInt(apdu.substring(8, 10), 16));
            appSelected = name.equals(AID);
            if (name.equals(PPSE)) return "6F10840E" + PPSE + "9000";
            return appSelected ? "6F31" + "8408" + AID + "A525" + "9F080102" + "9F0C1E" + file15() + "9000" : "6A82";
        }
        if (!appSelected) return "6985";
        if (apdu.equals("00B0950000")) return file15() + "9000";
        if (apdu.equals("00B0850000")) return file15().substring(0, 30) + "1200" + "00000000000000000000000000" + "9000";
        if (apdu.startsWith("805C0002")) return hex(balance, 4) + "9000";
        if (apdu.startsWith("00B2") && apdu.endsWith("C400")) {
            int n = Integer.parseInt(apdu.substring(4, 6), 16);
            return n >= 1 && n <= records.size() ? records.get(n - 1) + "9000" : "6A83";
        }
        if (apdu.startsWith("805000020B")) return initForLoad(apdu.substring(12, 20), apdu.substring(20, 32));
        if (apdu.startsWith("805200000B")) return creditForLoad(apdu.substring(10, 18), apdu.substring(18, 24), apdu.substring(24, 32));
        return "6D00";
    }

    /** 0015: issuer (city code at bytes 2-3), type, version, serial, start and end date, RFU. */
    private String file15() {
        return "3100" + cityCode + "00000000" + "0201" + serial + "20200101" + "20301231" + "0000";
    }

    private String initForLoad(String amount, String terminal) {
        String random = String.format("%08X", (int) (Math.random() * Integer.MAX_VALUE));
        pendingLoad = amount + terminal + random + hex(counter, 2);
        String mac1 = mac(hex(balance, 4) + pendingLoad);
        return hex(balance, 4) + hex(counter, 2) + "01" + "00" + random + mac1 + "9000";
    }

    private String creditForLoad(String date, String time, String mac2) {
        if (pendingLoad == null || !mac(pendingLoad + date + time).equals(mac2)) return "9302";
        int amount = Integer.parseInt(pendingLoad.substring(0, 8), 16);
        String terminal = pendingLoad.substring(8, 20);
        pendingLoad = null;
        balance += amount;
        counter++;
        records.add(0, hex(counter, 2) + "000000" + hex(amount, 4) + "02" + terminal + date + time);
        return mac(hex(balance, 4) + hex(counter, 2) + date + time) + "9000";
    }

    /** The 4-byte MAC of the load protocol over hex text, keyed with the load key. */
    public static String mac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(LOAD_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8))).substring(0, 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(int value, int size) {
        return String.format("%0" + 2 * size + "X", value);
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    private static byte[] bytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return data;
    }
}
