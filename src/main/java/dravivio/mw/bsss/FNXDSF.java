/*
 * Encrypts and decrypts strings with Jasypt's password-based encryptor and makes a seeded SHA-256
 * hex digest, all keyed by one seed from the fnxdsf.seed system property. The main method picks
 * the operation from its first argument. Each call builds a fresh encryptor or digest, so only the
 * seed is shared.
 */
package dravivio.mw.bsss;

import java.security.MessageDigest;

import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;

public class FNXDSF {

    /**
     * Read once when the object is built, so later changes to the property don't reach existing
     * instances.
     */
    String seed = System.getProperty("fnxdsf.seed", "CHANGE_ME");

    public String encrypt(String data) {
        // Stays empty if encryption throws, so callers get an empty string rather than an
        // exception.
        String result = "";
        try {
            StandardPBEStringEncryptor enc = new StandardPBEStringEncryptor();
            enc.setPassword(seed);
            result = enc.encrypt(data);
        } catch (Exception e) {
        }

        return result;
    }

    public String decrypt(String data) {
        String result = "";
        try {
            StandardPBEStringEncryptor enc = new StandardPBEStringEncryptor();
            enc.setPassword(seed);
            result = enc.decrypt(data);
        } catch (Exception e) {
        }
        return result;
    }

    public String hash(String data) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The seed goes in before the data and uses the platform default charset, unlike the
            // UTF-8 data.
            md.update(seed.getBytes());

            byte bytes[] = md.digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Adding 0x100 forces three hex digits before the first is dropped: byte -1 gives
            // 0x1ff, then "ff", and byte 5 gives 0x105, then "05".
            for (int i = 0; i < bytes.length; i++) {
                // two-digit lowercase hex per byte
                sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }
            result = sb.toString();
        } catch (Exception e) {
        }

        return result;
    }

    public static void main(String[] args) {
        FNXDSF tool = new FNXDSF();
        // Needs exactly the operation then the value, and the operation is matched ignoring case.
        if (args.length == 2) {
            String code = args[0];
            String value = args[1];
            if (code.equalsIgnoreCase("encrypt")) {
                System.out.println(tool.encrypt(value));
            } else if (code.equalsIgnoreCase("decrypt")) {
                System.out.println(tool.decrypt(value));
            } else if (code.equalsIgnoreCase("hash")) {
                System.out.println(tool.hash(value));
            } else {
                System.out.println("Invalid code : encrypt/decrypt/hash ");
            }
        } else {
            System.out.println("Invalid parameter : code data");
        }
    }

}
