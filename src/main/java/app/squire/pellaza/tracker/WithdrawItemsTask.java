package app.squire.pellaza.tracker;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Withdrawing items",
        priority = 2147482647,
        blocking = true)
public class WithdrawItemsTask extends PellazaBaseTask {
    private static String[] strings;
    static {
        initStrings();
    }
    @Override
    public boolean executeStep() {
        if (!isInBank()) {
            return false;
        }

        if (getBankLoadout() == null) {
            Log.error(strings[0]);
            return false;
        }

        if (!getBankLoadout().needsToBank()) {
            plugin.setBankOnStart(false);
            Bank.close();
            sleep(3);
            return false;
        }

        if (!BankLoadouts.withdrawWithRetries(getBankLoadout(), 5)) {
            Log.info(strings[1]);
            return false;
        }

        sleep(2);
        return true;
    }

    private static void initStrings() {
        strings = new String[2];
        strings[0] = decodeXor("", "");
        strings[1] = decryptDes("", "");
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return output.toString();
    }

    // DES key is the first 8 bytes of the digest of secretKey
    private static String decryptDes(final String encryptedText, final String secretKey) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");

            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
