/*
 * Picks up nearby ground items while inside an instanced region, freeing an inventory slot first
 * when the inventory is full. run looks for the nearest item whose name is in
 * ConfigStrings.lootNames. Only ironman and group ironman accounts then fall back to any item
 * whose name starts with strings[3]. When the inventory is full, the first inventory item with the
 * strings[2] action is used with strings[0]; if there is none, the plugin is told to bank on
 * start. The static initializer fills constants before strings, because the decrypt helpers index
 * into constants.
 */
package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Looting", blocking = true, priority = 50000)
public class LootingTask extends Task {
    private final SquirePellazaConfig config;
    private final SquirePellaza pellaza;
    @Inject
    public LootingTask(SquirePellaza pellaza, SquirePellazaConfig config)
    {
        this.config = config;
        this.pellaza = pellaza;
        // The tracker comes from the plugin's task listener at construction time rather than
        // through injection.
        this.state = pellaza.getTaskListener();
    }

    private PellazaSquireTracker state;

    @Override
    public boolean run() {
        // Outside an instanced region the task stops at once and touches neither ground items nor
        // the inventory.
        if (!Static.getClient().isInInstancedRegion())
            return false;

        // Loot item(s)
        TileItem toLoot = TileItems.getNearest(
                (i) -> ConfigStrings.lootNames.contains(i.getName()));

        if (isNull(toLoot)) {
            // Only ironmen fall back to items matching the name prefix
            if (!LocalPlayer.getAccountType().isIronman() && !LocalPlayer.getAccountType().isGroupIronman()) {
                // Standard accounts stop here, so the prefix fallback only ever applies to the two
                // ironman types.
                return false;
            }
            toLoot = TileItems.getNearest(
                            item -> item.getName().startsWith(strings[3])
                    );
            if (isNull(toLoot)) return false;
        }

        // The full-inventory check runs only after a loot target is found, so a full inventory
        // with nothing on the ground is left alone.
        if (Inventory.isFull()) {
            Item buryableItem = Inventory.getFirst(item -> item.hasAction(strings[2]));
            if (isNull(buryableItem)) {
                // No item carries the strings[2] action, so no slot can be freed; banking is
                // requested for the next start and this run reports no action.
                pellaza.setBankOnStart(true);
                return false;
            }
            // Returning true here means the item is not picked up this run; the loot attempt
            // repeats on a later run once a slot is free.
            buryableItem.interact(strings[0]);
            return true;
        }

        toLoot.interact(strings[1]);
        return true;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Hashes the password, keeps the first constants[5] (8) bytes as the DES key and decrypts the
     * Base64 input in mode constants[2], which equals Cipher.DECRYPT_MODE (2). Any exception is
     * printed and null is returned, so a strings slot can end up null.
     */
    private static String[] strings; private static int[] constants; private static String decryptDes(final String secretText, final String password) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] buffer = messageDigest.digest(password.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(buffer, constants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(secretText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes str, then XORs each character with the key character at position n modulo the
     * key length, starting from constants[0] (0) and cycling through the key.
     */
    private static String decryptXor(String str, final String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = constants[0];
        for (char c : str.toCharArray()) {
            stringBuilder.append((char)(c ^ charArray[n % charArray.length]));
            n++;
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Unlike decryptDes, uses the whole digest as key bytes and names Cipher.DECRYPT_MODE
     * directly; failures are printed and yield null.
     */
    private static String decryptCipher(String strToEncrypt, String secret)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToEncrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static void initConstants() {
        // Slots are assigned out of order, but every index from 0 to 5 gets a value.
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[5] = 8;
        constants[3] = 3;
        constants[4] = 4;
    }

    private static void initStrings() {
        // Sized constants[4] (4), so slots 0 to 3 are filled.
        strings = new String[constants[4]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptCipher("", "");
        strings[constants[2]] = decryptXor("", "");
        strings[constants[3]] = decryptDes("", "");
    }

    static {
        // This order is required: initStrings reads constants through the decrypt helpers and
        // through its own indices.
        initConstants();
        initStrings();
    }


}
