/*
 * Uses a stamina item from the inventory when run energy is low. run() finds the first inventory
 * item whose name contains a decoded label and returns false if there is no such item or energy is
 * at or above a threshold. Otherwise it uses the item with one of two decoded actions, depending
 * on whether a stamina boost is already active. The label and both actions are decoded once in the
 * static initializer, which must fill the constants table before the strings table.
 */
package app.squire.pellaza.tracker;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Stamina handler",
        priority = 2137483647
)
public class StaminaTask extends Task {
    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }


    /**
     * Slot 0 is zero because of the trailing & 0, slots 1 and 2 are the run-energy thresholds read
     * by run(), and slots 3, 4 and 5 are one, two and three, used as string indices and as the
     * strings table size.
     */
    private static void initConstants() {
        constants = new int[6];
        constants[0] = (((0x15 ^ 0x70 ^ (0x3 ^ 0x7f)) & ((52 + 110 - 111 + 126) ^ (33 + 131 - 39 + 43)) & 0));
        constants[1] = (((0xd9 ^ 0xc7)));
        constants[2] = (((0x1 ^ 0xb)));
        constants[3] = "   ".length() - 2;
        constants[4] = "   ".length() - 1;
        constants[5] = "   ".length();
    }

    // Decrypts Base64 ciphertext with a key derived from the password's digest.
    private static String decryptAes(String encoded, String password) {
        try {
            byte[] key = MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            byte[] encrypted = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] original = cipher.doFinal(encrypted);

            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure in digesting, key setup, Base64 decoding or doFinal is caught here, so
            // the caller gets null instead of an exception.
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        // Fills three slots: index 0 via decryptAes, indices 1 and 2 via decodeString; run() uses
        // index 2 as the item-name filter and indices 0 and 1 as interaction actions.
        strings = new String[constants[5]];
        strings[constants[0]] = decryptAes("", "");
        strings[constants[3]] = decodeString("", "");
        strings[constants[4]] = decodeString("", "");
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeString(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),
                        StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key position advances with every character and wraps by modulo, so a short key
        // repeats; for example key "ab" over a five-character input applies a, b, a, b, a.
        int keyIndex = constants[0];
        char[] inputChars = input.toCharArray();
        int length = inputChars.length;
        for (int i = constants[0]; StaminaTask.isLessThan(i, length); i++) {
            char inputChar = inputChars[i];
            result.append((char) (inputChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
    private final SquirePellaza plugin;
    private final SquirePellazaConfig config;

    @Inject
    StaminaTask(SquirePellaza plugin, SquirePellazaConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    public boolean run() {
        // Matching is by substring of the item name, so any item whose name contains the label
        // qualifies, and only the first match is used.
        Item staminaItem = Inventory.getFirst(item -> item.getName().contains(strings[constants[4]]));
        boolean noStamina = isNull(staminaItem);
        if (noStamina) {
            return constants[0] != 0;
        }

        // Energy at or above constants[1] means no drink is needed yet, so nothing happens.
        boolean hasEnoughEnergy = isAtLeast(Movement.getRunEnergy(), constants[1]);
        if (hasEnoughEnergy) {
            return constants[0] != 0;
        }

        // With a boost already active, the item is used again only once energy falls below
        // constants[2]; otherwise the task does nothing and returns false.
        boolean hasEffect = isNonZero(Movement.isStaminaBoosted()
                ? 1 : 0);
        if (hasEffect) {
            boolean shouldRefresh =
                    isLessThan(Movement.getRunEnergy(), constants[2]);
            if (shouldRefresh)
                staminaItem.interact(strings[constants[0]]);
            else
                return constants[0] != 0;
        } else {
            // No boost is active, so the item is used with the other decoded action.
            staminaItem.interact(strings[constants[3]]);
        }

        // constants[3] is one, so true comes back only on paths that issued an interaction.
        return constants[3] != 0;
    }

    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

}
