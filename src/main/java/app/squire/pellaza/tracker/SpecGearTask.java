/*
 * Equips a configured spec gear setup and activates the special attack while energy and boss HP
 * permit; otherwise it switches back to the configured bank loadout. performAction reads the
 * selection from config, the energy from CombatOptions and the boss HP from the tracker context
 * supplied through PellazaTask. The spec cost comes from client enum 906, looked up by the spec
 * setup's weapon ID and divided by 10. It returns true only when it toggles the special attack. A
 * swap with no toggle returns false. The static initializer fills constants before strings.
 */
package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 100000)
public class SpecGearTask extends PellazaTask {
    @Inject
    protected SpecGearTask(SquirePellaza pellaza, SquirePellazaConfig config, PellazaSquireTracker tracker, AttackTimer attackTimer, Client client)
    {
        super(pellaza, config, tracker, attackTimer, client);
    }

    @Override
    public boolean performAction() {
        String selected = config.specGear().getSelected();
        // With no selection, or a selection equal to strings[0], the task does nothing and leaves
        // the equipped gear unchanged.
        if (selected == null || selected.equals(strings[0])) return false;

        // Adjust for the spec amount, used in determining whether we have to swap
        final int specCost = getWeaponSpecCost();
        // Swap out of spec gear if -any- of the following are true:
        //  spec energy < specCost, hp > specHp, hp < 40
        if (CombatOptions.getSpecialAttackEnergy() < specCost || context.getBossHp() > config.specHp() || context.getBossHp() < 40) {
            // Returns false even after swapping, so the spec is never toggled on the same call
            // that leaves spec gear.
            swapBankLoadout();
            return false;
        }

        final int weaponItemId = getSpecGear().get(EquipmentInventorySlot.WEAPON);
        // The weapon has to be one of the keys of the spec cost enum
        final boolean hasSpecWeapon = Arrays.stream(Static.getClient().getEnum(906).getKeys())
                .anyMatch(id -> id == weaponItemId);

        if (!hasSpecWeapon) {
            // A weapon missing from the enum is only logged; no gear is swapped and spec stays
            // untouched.
            Log.warn(strings[1]);
            return false;
        }

        // Swap into our spec gear if it isn't already equipped
        if (!getSpecGear().isEquipped()) {
            // The swap and the spec toggle below can both happen in the same call, swap first.
            getSpecGear().swap();
        }

        // If spec is already activated, no-op
        if (CombatOptions.isSpecialAttackActivated()) return false;

        // Activate spec
        Combat.toggleSpec();
        return true;
    }

    /**
     * Uses the full digest of secret as the key and decrypts Base64 input; on failure it prints
     * the trace and returns null.
     */
    private static String[] strings; private static int[] constants; private static String decryptCipher(String strToEncrypt, String secret)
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

    /**
     * Keeps the first constants[6] (8) digest bytes as the DES key and uses mode constants[5],
     * which equals Cipher.DECRYPT_MODE (2). Any exception gives null.
     */
    private static String decryptDes(final String secretText, final String password) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] buffer = messageDigest.digest(password.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(buffer, constants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(secretText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 0;
        constants[1] = 40;
        constants[2] = 906;
        constants[3] = 1;
        constants[4] = 10;
        constants[5] = 2;
        constants[6] = 8;
    }

    private static void initStrings() {
        // Sized constants[5] (2), so slots constants[0] and constants[3] (0 and 1) are filled.
        strings = new String[constants[5]];
        strings[constants[0]] = decryptCipher("", "");
        strings[constants[3]] = decryptDes("", "");
    }

    static {
        initConstants();
        initStrings();
    }

    private int getWeaponSpecCost() {
        final int weaponItemId = getSpecGear().get(EquipmentInventorySlot.WEAPON);
        // Uses the weapon stored in the spec setup rather than the one currently worn. The enum
        // value is integer-divided by 10; a stored 505 gives a cost of 50.
        return Static.getClient().getEnum(906).getIntValue(weaponItemId) / 10;
    }

    private void swapBankLoadout() {
        EquipmentSetup loadout = config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();
        // Swapping only when the loadout is not already worn avoids repeating the swap on every
        // run while spec conditions fail.
        if (!loadout.isEquipped()) {
            loadout.swap();
        }
    }

    private EquipmentSetup getSpecGear()
    {
        // Looked up from config on each call, so performAction and getWeaponSpecCost always see
        // the current selection.
        return config.specGear().selected(EquipmentSetup.class);
    }

}
