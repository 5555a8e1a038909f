/*
 * Starts a fight unless one is already under way. It returns early if the fight flag is set or the
 * player is already interacting with the expected opponent. It then counts inventory items
 * carrying a decoded action and compares that count with the configured food amount. When the
 * count falls short it sets the plugin's bank-on-start flag, the same flag PellazaBaseTask.run()
 * reads, instead of attacking. The decoded names and actions are built once when the class loads.
 */
package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Start Fight",
        priority = 10000,
        blocking = true
)
public class StartFightTask extends PellazaTask {

    /**
     * All five dependencies are forwarded unchanged to the superclass constructor.
     */
    @Inject
    protected StartFightTask(SquirePellaza plugin,
                             SquirePellazaConfig config,
                             PellazaSquireTracker tracker, AttackTimer attackTimer,
                             Client client) {
        super(plugin, config, tracker, attackTimer, client);
    }


    @Override
    public boolean performAction() {
        // fightStarted is mapped to one or zero before the test, so this is a plain flag check; an
        // already started fight returns false without acting.
        if (StartFightTask.isNonZero(fightStarted
                ? constants[1] : constants[0])) {
            return constants[0] != 0;
        }

        // Being already engaged with an actor whose name exactly equals strings[0] counts as
        // success and returns true without a new attack.
        if (StartFightTask.isNonNull(localPlayer.getInteracting())
                && StartFightTask.isNonZero((localPlayer.getInteracting().getName().equals(strings[constants[0]])
                ? constants[1] : constants[0]))) {
            return constants[1] != 0;
        }
        // Each item is tested against a one-element action array holding strings[2], and a fresh
        // array is built for every item checked.
        int foodCount = Inventory.getCount(item -> {
            String[] multiAction = new String[constants[1]];
            multiAction[constants[0]] = strings[constants[2]];
            return item.hasAction(multiAction);
        });
        // For example, with config.food() at 5 and 3 matching items, the count is short, so the
        // bank flag is set and false is returned.
        if (StartFightTask.isLessThan(foodCount, config.food())) {
            plugin.setBankOnStart(constants[1] != 0);
            return constants[0] != 0;
        }

        // Attacks the superclass's target with the action in strings[1], and true reports that the
        // attack was issued.
        target.interact(strings[constants[1]]);
        return constants[1] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNonNull(Object object) {
        return object != null;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static void initConstants() {
        // Slot 0 is zero because x & ~x is zero, slots 1 and 2 are string indices, slot 3 sizes
        // the strings table, and slot 4 is the DES key length in bytes.
        constants = new int[5];
        constants[0] = (((0x44 ^ 0x58) & ~(0xba ^ 0xa6)));
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = "   ".length();
        constants[4] = 8;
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
            e.printStackTrace();
        }
        return null;
    }

    // Decrypts Base64 ciphertext with DES, keyed by the first 8 bytes of the password's digest.
    private static String decryptDes(String encoded, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            // DES takes an 8-byte key, so the digest is cut down to constants[4] bytes with
            // Arrays.copyOf.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(password.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] encrypted = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] original = cipher.doFinal(encrypted);
            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any decryption failure prints its stack trace and leads to null being returned.
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = decryptAes("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = decryptDes("", "");
    }

    private static int[] constants;
    private static String[] strings;

    static {
        // The order matters: initStrings reads indices and the table size from constants, so
        // initConstants must run first.
        initConstants();
        initStrings();
    }

}
